// Stand-in for the work library's foreground step: shows an important worker's notification.
package d3

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.future.await

class m0_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, e: Continuation<*>?, k: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? {
        val spec = b as model.WorkSpec
        val info = (a as app.work.ListenableWorker).getForegroundInfoAsync().await()
            ?: throw IllegalStateException("Worker was marked important (${spec.workerClassName}) but did not provide ForegroundInfo")
        app.work.Logger.get().debug(c4.n0_2.a, "Updating notification for ${spec.workerClassName}")
        (c as k4.s_2).a(d as Context, info).await()
        return Unit
    }
}
