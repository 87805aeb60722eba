// Stand-in for the work library's Room database: the SQLite store, its invalidation tracker and DAOs.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class WorkDatabase {
    public final SQLiteDatabase sqlite;
    private final persist.SqlHelper tracker = new persist.SqlHelper(this);

    protected WorkDatabase(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public persist.SqlHelper getInvalidationTracker() {
        return tracker;
    }

    public abstract model.WorkSpecStore preferenceDao();

    public abstract model.WorkSpecStore workSpecDao();

    /**
     * Checks sqlite_master, unlike Room, which checks only the tables declared for the database.
     */
    public void ensureTables(String[] names) {
        for (String name : names) {
            try (Cursor c = sqlite.rawQuery(
                    "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE", new String[] {name})) {
                if (!c.moveToFirst()) {
                    throw new IllegalArgumentException("There is no table with name " + name);
                }
            }
        }
    }
}
