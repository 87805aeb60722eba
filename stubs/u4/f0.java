// Stand-in for Guava's ImmutableList.Builder: b adds, f builds.
package u4;

import java.util.ArrayList;

public final class f0 {
    private final ArrayList<Object> items = new ArrayList<>();

    public void b(Object item) {
        items.add(item);
    }

    public y0_2 f() {
        return new y0_2(items.toArray());
    }
}
