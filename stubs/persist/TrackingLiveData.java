// Stand-in for Room's tracking LiveData: runs its query when it gains an observer and again whenever one of its
// tables changes, and posts each result.
package persist;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

public final class TrackingLiveData extends LiveData {
    private final WorkDatabase_Impl database;
    private final String[] tables;
    private final Function<SQLiteDatabase, Object> query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicBoolean invalid = new AtomicBoolean();
    private boolean tracking;

    public TrackingLiveData(WorkDatabase_Impl database, control.Controller container, String[] tables,
            Function<SQLiteDatabase, Object> query) {
        this.database = database;
        this.tables = tables;
        this.query = query;
    }

    @Override
    protected void onActive() {
        if (!tracking) {
            tracking = true;
            database.getInvalidationTracker().addObserver(tables, () -> {
                if (invalid.compareAndSet(false, true)) {
                    main.post(this::refresh);
                }
            });
        }
        // Unlike Room's tracking LiveData, which queries on a background executor, both onActive
        // and each invalidation run the query on the main thread.
        refresh();
    }

    private void refresh() {
        invalid.set(false);
        postValue(storage.QueryUtils.query(database, true, true, query));
    }
}
