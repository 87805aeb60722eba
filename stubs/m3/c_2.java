// Stand-in for the SQLite support library's framework database: the hidden session getter of
// SQLiteDatabase, looked up once on first use.
package m3;

import app.work.ReflectionSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class c_2 {
    public static final Lazy s = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ReflectionSupplier(7));
}
