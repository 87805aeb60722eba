// Stand-in for the window library's backend: a consumer gets the activity's window bounds as layout, then again after
// each configuration change of the activity; b unregisters.
package w3

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2 {
    @JvmField val p = HashMap<Consumer<Any?>, Pair<Activity, ComponentCallbacks>>()

    fun a(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        val send = Runnable { consumer.accept(activity.windowManager.currentWindowMetrics.bounds) }
        val callbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) = executor.execute(send)
            override fun onLowMemory() = Unit
        }
        synchronized(p) { p[consumer] = activity to callbacks }
        activity.registerComponentCallbacks(callbacks)
        executor.execute(send)
    }

    fun b(consumer: Consumer<Any?>) {
        val (activity, callbacks) = synchronized(p) { p.remove(consumer) } ?: return
        activity.unregisterComponentCallbacks(callbacks)
    }
}
