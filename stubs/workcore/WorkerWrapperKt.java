// Stand-in for the worker wrapper's helpers: TAG is its log tag; awaitWithin(future, worker) awaits the work
// (cancelling the awaiting coroutine cancels the future and stops the worker).
package workcore;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.future.FutureKt;

public final class WorkerWrapperKt {
    public static final String TAG = app.work.Logger.tagWithPrefix("WorkerWrapper");

    public static Object awaitWithin(CompletableFuture<?> future, app.work.ListenableWorker worker, Continuation c) {
        future.whenComplete((value, error) -> {
            if (error instanceof CancellationException) {
                worker.stop();
            }
        });
        return FutureKt.await(future, c);
    }
}
