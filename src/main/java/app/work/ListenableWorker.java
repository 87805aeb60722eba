package app.work;

import android.app.Notification;
import android.util.Pair;
import java.util.concurrent.CompletableFuture;

// A unit of background work: startWork() starts it; getForegroundInfoAsync() gives the (id, notification) to show
// while it runs in the foreground; stop() marks it stopped when its work is cancelled, and isStopped() tells whether
// it was.
public abstract class ListenableWorker {
    private volatile boolean stopped;

    public final boolean isStopped() {
        return stopped;
    }

    public final void stop() {
        stopped = true;
    }

    public abstract CompletableFuture<?> startWork();

    public CompletableFuture<Pair<Integer, Notification>> getForegroundInfoAsync() {
        return CompletableFuture.failedFuture(new IllegalStateException(
                "Expedited work requires the worker to provide its foreground info"));
    }
}
