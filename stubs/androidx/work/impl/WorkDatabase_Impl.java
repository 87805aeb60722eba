// Stand-in for the work library's generated Room database: creates the work tables in the app's SQLite file.
package androidx.work.impl;

import android.content.Context;

public final class WorkDatabase_Impl extends WorkDatabase {
    private final model.WorkSpecStore store = new model.WorkSpecStore(this);

    public WorkDatabase_Impl(Context context) {
        super(context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null));
        // Far fewer columns than WorkManager's real tables, and no schema version or migrations.
        for (String table : new String[] {
                "WorkSpec (id TEXT PRIMARY KEY NOT NULL, state INTEGER NOT NULL, interval_duration INTEGER NOT NULL DEFAULT 0,"
                    + " period_count INTEGER NOT NULL DEFAULT 0, last_enqueue_time INTEGER NOT NULL DEFAULT -1)",
                "WorkTag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY(tag, work_spec_id))",
                "WorkName (name TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY(name, work_spec_id))",
                "WorkProgress (work_spec_id TEXT PRIMARY KEY NOT NULL, progress BLOB NOT NULL)",
                "Preference (key TEXT PRIMARY KEY NOT NULL, long_value INTEGER)"}) {
            sqlite.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
    }

    /**
     * Same store as workSpecDao, unlike WorkManager's separate DAOs.
     */
    @Override
    public model.WorkSpecStore preferenceDao() {
        return store;
    }

    @Override
    public model.WorkSpecStore workSpecDao() {
        return store;
    }
}
