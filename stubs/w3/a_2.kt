// Stand-in for the window library's backend: a consumer gets the activity's window bounds as layout; b unregisters.
package w3

import android.app.Activity
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2 {
    @JvmField val p = HashMap<Consumer<Any?>, Activity>()

    fun a(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        synchronized(p) { p[consumer] = activity }
        executor.execute { consumer.accept(activity.windowManager.currentWindowMetrics.bounds) }
    }

    fun b(consumer: Consumer<Any?>) {
        synchronized(p) { p.remove(consumer) }
    }
}
