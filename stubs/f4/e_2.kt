// Stand-in for a small holder: in kind 0 the network listener (a cancels the timeout job q and sends the state into
// the producer r); in kind 8 the share handler q and the method call's result r.
package f4

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

class e_2(k: Int, val q: Any?, val r: Any?) {
    fun a(state: Any?) {
        (q as Job).cancel(null)
        (r as SendChannel<Any?>).trySend(state)
    }
}
