// Stand-in for the window library's backend: a consumer gets the activity's window bounds as layout, then again after
// each configuration change of the activity, until it is unregistered.
package window

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.concurrent.Executor
import java.util.function.Consumer

class WindowBackend {
    @JvmField val registrations = HashMap<Consumer<Any?>, Pair<Activity, ComponentCallbacks>>()

    fun registerLayoutChangeCallback(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        val send = Runnable { consumer.accept(activity.windowManager.currentWindowMetrics.bounds) }
        val callbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) = executor.execute(send)
            override fun onLowMemory() = Unit
        }
        synchronized(registrations) { registrations[consumer] = activity to callbacks }
        activity.registerComponentCallbacks(callbacks)
        executor.execute(send)
    }

    fun unregisterLayoutChangeCallback(consumer: Consumer<Any?>) {
        val (activity, callbacks) = synchronized(registrations) { registrations.remove(consumer) } ?: return
        activity.unregisterComponentCallbacks(callbacks)
    }
}
