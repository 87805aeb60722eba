// Stand-in for the SQLite driver: f(name) opens a connection to the named database.
package a2;

import android.database.sqlite.SQLiteDatabase;

public final class c_2 {
    public SQLiteDatabase f(String name) {
        return SQLiteDatabase.openOrCreateDatabase(name, null);
    }
}
