// Stand-in for the window library's info tracker: windowLayoutInfo(activity) is the flow of the activity's window
// layouts from the backend.
package window

import android.app.Activity
import app.work.CoroutineStateMachine
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

class WindowInfoTracker(val windowBackend: WindowBackend) {
    fun windowLayoutInfo(activity: Activity) =
        flow.ChannelFlow(EmptyCoroutineContext, -2, BufferOverflow.SUSPEND, CoroutineStateMachine(this, activity, null, 10))
}
