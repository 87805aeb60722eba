// Stand-in for Kotlin's map capacity for an expected size, handed on to kotlin-stdlib.
package collect;

import kotlin.collections.MapsKt;

public final class Maps {
    public static int capacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
