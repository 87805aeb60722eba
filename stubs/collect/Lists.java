// Stand-in for Kotlin's listOf, handed on to kotlin-stdlib.
package collect;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Lists {
    public static List<Object> of(Object... items) {
        return CollectionsKt.listOf(items);
    }
}
