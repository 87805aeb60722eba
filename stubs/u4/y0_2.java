// Stand-in for Guava's RegularImmutableList: an unmodifiable list over a fixed array.
package u4;

import java.util.AbstractList;

public final class y0_2 extends AbstractList<Object> {
    private final Object[] items;

    y0_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
