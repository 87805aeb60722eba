// Stand-in for the arch-core SafeIterableMap: a linked list of entries in insertion order.
package collection;

public final class LinkedMap {
    public LinkedEntry start;
    public LinkedEntry end;
    public int size;

    public LinkedEntry getEntry(Object key) {
        LinkedEntry e = start;
        while (e != null && !e.key.equals(key)) {
            e = e.next;
        }
        return e;
    }

    public Object putIfAbsent(Object key, Object value) {
        LinkedEntry e = getEntry(key);
        if (e != null) {
            return e.value;
        }
        e = new LinkedEntry(key, value);
        size++;
        if (end == null) {
            start = e;
        } else {
            end.next = e;
            e.previous = end;
        }
        end = e;
        return null;
    }
}
