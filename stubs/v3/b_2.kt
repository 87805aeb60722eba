// Stand-in for the window library's info tracker: a(activity) is the flow of the activity's window layouts from
// backend q.
package v3

import android.app.Activity
import app.work.CoroutineStateMachine
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class b_2(val q: w3.a_2) {
    fun a(activity: Activity) =
        flow.ChannelFlow(EmptyCoroutineContext, -2, BufferOverflow.SUSPEND, CoroutineStateMachine(this, activity, null, 10))
}
