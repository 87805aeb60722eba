package app.work;

import android.app.Notification;
import android.util.Pair;
import java.util.concurrent.CompletableFuture;

// A unit of background work: d() starts it; c() gives the (id, notification) to show while it runs in the foreground;
// stop() marks it stopped when its work is cancelled, and b() tells whether it was.
public abstract class a0_2 {
    private volatile boolean stopped;

    public final boolean b() {
        return stopped;
    }

    public final void stop() {
        stopped = true;
    }

    public abstract CompletableFuture<?> d();

    public CompletableFuture<Pair<Integer, Notification>> c() {
        return CompletableFuture.failedFuture(new IllegalStateException(
                "Expedited work requires the worker to provide its foreground info"));
    }
}
