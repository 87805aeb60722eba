// Stand-in for the work library's foreground step: shows an expedited worker's notification.
package ops

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.future.await

class WorkForeground(val worker: Any?, val workSpec: Any?, val foregroundUpdater: Any?, val context: Any?, e: Continuation<*>?, k: Int) : suspend (Any?) -> Any? {
    /**
     * Unlike the library step, this runs even for unexpedited work or on API 31 and up.
     */
    override suspend fun invoke(p: Any?): Any? {
        val spec = workSpec as model.WorkSpec
        val info = (worker as app.work.ListenableWorker).getForegroundInfoAsync().await()
            ?: throw IllegalStateException("Worker was marked important (${spec.workerClassName}) but did not provide ForegroundInfo")
        app.work.Logger.get().debug(workcore.WorkerWrapperKt.TAG, "Updating notification for ${spec.workerClassName}")
        (foregroundUpdater as WorkForegroundUpdater).setForegroundAsync(context as Context, info).await()
        return Unit
    }
}
