// Stand-in for the work library's task executor: runs work on its handler's thread; callback is the work launcher.
package queue;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class DelayedTask implements Executor {
    public final Handler handler;
    public Object callback;

    public DelayedTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
