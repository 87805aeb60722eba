// Stand-in for the workmanager plugin's callback on the Dart task's answer: an error fails the work, true
// succeeds it, any other answer asks for a retry (kind 2).
package sync;

import app.work.Failure;
import app.work.RetryResult;
import app.work.Success;
import dev.fluttercommunity.workmanager.BackgroundWorker;

public final class WorkerCallback {
    public final Object target;

    public WorkerCallback(int kind, Object target) {
        this.target = target;
    }

    public void invoke(Object outcome) {
        BackgroundWorker.stopEngine((BackgroundWorker) target, outcome instanceof pigeon.FlutterError ? new Failure()
                : Boolean.TRUE.equals(outcome) ? new Success() : new RetryResult(), 0, 4);
    }
}
