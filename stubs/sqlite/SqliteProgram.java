// Stand-in for the SQLite support library's wrapper of Android's SQLiteProgram.
package sqlite;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgram {
    public final SQLiteProgram program;

    public SqliteProgram(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    /**
     * The value comes first here, unlike the library's bindLong(index, value).
     */
    public void bindLong(long value, int index) {
        program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }
}
