// Stand-in for Guava's RegularImmutableList: an immutable list over an array.
package collect;

public final class ByteList<E> extends ConstList<E> {
    public static final ByteList EMPTY = new ByteList<>(new Object[0]);
    final Object[] items;

    ByteList(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    public int size() {
        return items.length;
    }
}
