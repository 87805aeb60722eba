// Stand-in for the work library's main-thread executor: posts tasks to the main looper.
package workcore

import android.os.*

class MainThreadExecutor : java.util.concurrent.Executor {
    private val handler = Handler(Looper.getMainLooper())
    override fun execute(task: Runnable) { handler.post(task) }
}
