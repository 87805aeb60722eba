// Stand-in for Room's tracking LiveData: runs its query when it gains an observer and posts the result.
package persist;

import android.database.sqlite.SQLiteDatabase;
import androidx.lifecycle.LiveData;
import androidx.work.impl.WorkDatabase_Impl;
import java.util.function.Function;

public final class TrackingLiveData extends LiveData {
    private final WorkDatabase_Impl database;
    private final Function<SQLiteDatabase, Object> query;

    public TrackingLiveData(WorkDatabase_Impl database, control.Controller container, String[] tables,
            Function<SQLiteDatabase, Object> query) {
        this.database = database;
        this.query = query;
    }

    @Override
    protected void onActive() {
        postValue(storage.QueryUtils.query(database, true, true, query));
    }
}
