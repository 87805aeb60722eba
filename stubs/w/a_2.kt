// Stand-in for the work library's main-thread executor: posts tasks to the main looper.
package w

import android.os.*

class a_2 : java.util.concurrent.Executor {
    private val p = Handler(Looper.getMainLooper())
    override fun execute(task: Runnable) { p.post(task) }
}
