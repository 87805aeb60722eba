// Stand-in for the SQLite support library's framework database: the hidden session getter of
// SQLiteDatabase, looked up once on first use.
package sqlite;

import app.work.ReflectionSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FrameworkSQLiteDatabase {
    public static final Lazy getThreadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReflectionSupplier(7));
}
