// Stand-in for the work library's network-request constraint controller: a(constraints) is the flow of their state
// over the connectivity manager a; b is how long to wait for a first answer.
package f4

import app.work.CoroutineStateMachine
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class f_2(val a: android.net.ConnectivityManager, val b: Long) {
    fun a(constraints: app.work.e_2) =
        flow.ChannelFlow(EmptyCoroutineContext, -2, BufferOverflow.SUSPEND, CoroutineStateMachine(constraints, this, null, 6))
}
