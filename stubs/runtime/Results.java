// Stand-in for Kotlin's Result.exceptionOrNull: the failure box's throwable, else null.
package runtime;

import kotlin.Result;

public final class Results {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
