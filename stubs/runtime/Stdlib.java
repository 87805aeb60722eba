// Stand-in for Kotlin's collection and result helpers: toMutableMap copies a map, throwOnFailure rethrows a failure.
package runtime;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Stdlib {
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
