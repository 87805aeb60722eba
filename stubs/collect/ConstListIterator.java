// Stand-in for Guava's UnmodifiableIterator over an immutable list.
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConstListIterator<E> implements Iterator<E> {
    final Object[] items;
    int next;

    ConstListIterator(Object[] items) {
        this.items = items;
    }

    public boolean hasNext() {
        return next < items.length;
    }

    @SuppressWarnings("unchecked")
    public E next() {
        if (next >= items.length) throw new NoSuchElementException();
        return (E) items[next++];
    }
}
