// Stand-in for the work library's work spec and preference DAOs over the work database.
package model;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecStore {
    public final WorkDatabase database;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
    }

    public void insertPreference(Preference p) {
        database.sqlite.execSQL("INSERT OR REPLACE INTO Preference (key, long_value) VALUES (?, ?)",
            new Object[] {p.key(), p.value()});
    }
}
