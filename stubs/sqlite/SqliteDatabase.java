// Stand-in for the SQLite support library's wrapper of Android's SQLiteDatabase.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Only execSQL and compileStatement pass through; the library's wrapper forwards far more.
 */
public final class SqliteDatabase {
    public static final String[] CONFLICT_VALUES = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
    public final SQLiteDatabase database;

    public SqliteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public SqliteStatement compileStatement(String sql) {
        return new SqliteStatement(database.compileStatement(sql));
    }
}
