// Stand-in for the SQLite driver: open(name) opens a connection to the named database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class AndroidSQLiteDriver {
    public SQLiteDatabase open(String name) {
        return SQLiteDatabase.openOrCreateDatabase(name, null);
    }
}
