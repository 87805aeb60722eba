// Stand-in for Kotlin's collection and result helpers under their generated name.
package android.support.v4.media.session;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a_2 {
    public static LinkedHashMap s(Map map) {
        return new LinkedHashMap(map);
    }

    public static void m0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
