// Stand-in for the SQLite support library's wrapper of Android's SQLiteStatement.
package sqlite;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatement extends SqliteProgram {
    public final SQLiteStatement sqliteStatement;

    public SqliteStatement(SQLiteStatement sqliteStatement) {
        super(sqliteStatement);
        this.sqliteStatement = sqliteStatement;
    }
}
