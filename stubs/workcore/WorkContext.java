// Stand-in for the work library's WorkManagerImpl: the work database and the task executor.
package workcore;

import android.content.Context;
import android.os.Handler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

public final class WorkContext {
    public final WorkDatabase workDatabase;
    public final queue.DelayedTask executor;

    public WorkContext(Context context) {
        workDatabase = new WorkDatabase_Impl(context);
        executor = new queue.DelayedTask(new Handler(context.getMainLooper()));
    }
}
