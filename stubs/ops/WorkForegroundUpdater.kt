// Stand-in for the work library's foreground updater: posts the running worker's notification.
package ops

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Pair
import java.util.concurrent.CompletableFuture

class WorkForegroundUpdater {
    fun setForegroundAsync(context: Context, info: Pair<Int, Notification>): CompletableFuture<Unit> {
        context.getSystemService(NotificationManager::class.java)!!.notify(info.first, info.second)
        return CompletableFuture.completedFuture(Unit)
    }
}
