// Stand-in for Guava's ImmutableList.Builder.
package collect;

import java.util.ArrayList;

public final class LineBuilder {
    final ArrayList<Object> items;

    public LineBuilder(int capacity) {
        items = new ArrayList<>(capacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    public ByteList build() {
        return new ByteList<>(items.toArray());
    }
}
