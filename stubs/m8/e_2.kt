// Stand-in for kotlinx.coroutines' buffered channel as the code names it: m is trySend (a j_2 when closed, a k_2
// when full), g closes the channel.
package m8

import kotlinx.coroutines.channels.Channel

class e_2(private val p: Channel<Any?>) : Channel<Any?> by p {
    fun m(element: Any?): Any? {
        val r = p.trySend(element)
        return if (r.isClosed) j_2(r.exceptionOrNull()) else if (r.isFailure) k_2() else Unit
    }

    fun g(cause: Throwable?, cancel: Boolean) = p.close(cause)
}
