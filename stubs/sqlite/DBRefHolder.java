// Stand-in for the SQLite support library's holder of the open database (made with kind 15).
package sqlite;

public final class DBRefHolder {
    public Object db;

    public DBRefHolder(int kind) {
    }
}
