// Stand-in for the work library's network-request constraint controller: track(constraints) is the flow of their
// state over the connectivity manager connManager; timeoutMs is how long to wait for a first answer.
package constraint

import app.work.CoroutineStateMachine
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class NetworkRequestConstraintController(val connManager: android.net.ConnectivityManager, val timeoutMs: Long) {
    fun track(constraints: app.work.Constraints) =
        flow.ChannelFlow(EmptyCoroutineContext, -2, BufferOverflow.SUSPEND, CoroutineStateMachine(constraints, this, null, 6))
}
