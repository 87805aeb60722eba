// Stand-in for a cancellation listener (made with kind 2) that cancels a coroutine's job, if any.
package a1;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class i_2 implements Runnable {
    public final Job b;

    public i_2(int a, Job b) {
        this.b = b;
    }

    @Override
    public void run() {
        if (b != null) {
            b.cancel((CancellationException) null);
        }
    }
}
