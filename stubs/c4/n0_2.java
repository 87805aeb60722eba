// Stand-in for the worker wrapper's helpers: a is its log tag; a(future, worker) awaits the work (cancelling the
// awaiting coroutine cancels the future and stops the worker).
package c4;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.future.FutureKt;

public final class n0_2 {
    public static final String a = app.work.Logger.tagWithPrefix("WorkerWrapper");

    public static Object a(CompletableFuture<?> future, app.work.ListenableWorker worker, Continuation c) {
        future.whenComplete((value, error) -> {
            if (error instanceof CancellationException) {
                worker.stop();
            }
        });
        return FutureKt.await(future, c);
    }
}
