// Stand-in for Room's DBUtil: runs a read-only query block on the database, in a transaction when asked.
package storage;

import android.database.sqlite.SQLiteDatabase;
import androidx.work.impl.WorkDatabase;
import java.util.function.Function;

public final class QueryUtils {
    public static Object query(WorkDatabase db, boolean readOnly, boolean inTransaction, Function<SQLiteDatabase, Object> block) {
        SQLiteDatabase s = db.sqlite;
        if (!inTransaction) {
            return block.apply(s);
        }
        s.beginTransactionNonExclusive();
        try {
            Object result = block.apply(s);
            s.setTransactionSuccessful();
            return result;
        } finally {
            s.endTransaction();
        }
    }
}
