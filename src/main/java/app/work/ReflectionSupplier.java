/*
 * Returns a value that depends on kind each time invoke runs. Kind 0 throws, some kinds return
 * constants, several build a fresh lazy.LazyValue, and kinds 7 and 8 look up SQLite methods
 * through reflection, giving null when the lookup fails.
 */
package app.work;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReflectionSupplier implements Function0<Object> {
    /**
     * Picks the branch of invoke; it never changes after construction.
     */
    public final int kind;

    public ReflectionSupplier(int kind) {
        this.kind = kind;
    }

    public ReflectionSupplier(int kind, Object ignored) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 always throws, so it never returns a value.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            case 1:
                return Unit.INSTANCE;
            case 2:
                return true;
            case 3:
                // Each call builds a new LazyValue, so repeated invokes never share one instance.
                return new lazy.LazyValue(0);
            case 4:
                return new lazy.LazyValue(2);
            case 5:
                return new lazy.LazyValue(1);
            case 6:
                return new lazy.LazyValue(3);
            case 7:
                try {
                    // setAccessible lets a non-public getThreadSession be called later; any
                    // Throwable, including a missing method, gives null.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    return method;
                } catch (Throwable e) {
                    return null;
                }
            case 8:
                try {
                    // Builds on the method resolved through getThreadSessionMethod; a null getter, a
                    // null return type or any lookup failure yields null.
                    Method sessionGetter = (Method) sqlite.FrameworkSQLiteDatabase.getThreadSessionMethod.getValue();
                    if (sessionGetter != null) {
                        // The session class is the getter's return type, and beginTransaction is
                        // looked up on it with parameters (int, SQLiteTransactionListener, int,
                        // CancellationSignal).
                        Class sessionClass = sessionGetter.getReturnType();
                        if (sessionClass != null) {
                            return sessionClass.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable e) {
                }

                return null;
            case 9:
                return new lazy.LazyValue(4);
            case 10:
                return new lazy.LazyValue(4);
            case 11:
                return 33554432;
            case 12:
                return new lazy.LazyValue(5);
            default:
                return new lazy.LazyValue(5);
        }
    }
}
