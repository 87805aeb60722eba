// Stand-in for a small holder: in kind 0 the network listener (onConstraintState cancels the timeout job first and
// sends the state into the producer second); in kind 8 the share handler first and the method call's result second.
package constraint

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel

class ConstraintStateSender(k: Int, val first: Any?, val second: Any?) {
    fun onConstraintState(state: Any?) {
        (first as Job).cancel(null)
        (second as SendChannel<Any?>).trySend(state)
    }
}
