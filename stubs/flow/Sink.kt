// Stand-in for kotlinx.coroutines' producer scope as the constraint controller uses it: emit sends into its channel.
package flow

import kotlinx.coroutines.channels.SendChannel

class Sink(private val channel: SendChannel<Any?>) {
    fun emit(value: Any?) {
        channel.trySend(value)
    }
}
