// Stand-in for Guava's ImmutableList.
package collect;

import java.util.AbstractList;
import java.util.Collection;

public abstract class ConstList<E> extends AbstractList<E> {
    public static final ConstListIterator EMPTY_ITERATOR = new ConstListIterator(new Object[0]);

    public static <E> ByteList<E> copyOf(Collection<? extends E> items) {
        return new ByteList<>(items.toArray());
    }

    public ConstListIterator<E> orderedIterator() {
        return new ConstListIterator<>(toArray());
    }
}
