// Stand-in for a cancellation listener (made with kind 2) that cancels a coroutine's job, if any.
package coroutines;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class JobCanceller implements Runnable {
    public final Job job;

    public JobCanceller(int kind, Job job) {
        this.job = job;
    }

    @Override
    public void run() {
        if (job != null) {
            job.cancel((CancellationException) null);
        }
    }
}
