// Stand-in for Kotlin's Result.exceptionOrNull: the failure box's throwable, else null.
package q7;

import kotlin.Result;

public final class h_2 {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
