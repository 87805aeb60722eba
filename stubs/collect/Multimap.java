// Stand-in for Guava's ImmutableListMultimap: keys in insertion order, each with its list of values.
package collect;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Multimap {
    public final Index map = new Index();

    public Multimap(Map<String, ? extends Collection<String>> entries) {
        entries.forEach((key, values) -> map.entries.put(key, ConstList.copyOf(values)));
    }

    public ConstList<String> get(String key) {
        ConstList<String> values = map.entries.get(key);
        return values == null ? ByteList.EMPTY : values;
    }

    public static final class Index {
        public final LinkedHashMap<String, ConstList<String>> entries = new LinkedHashMap<>();

        public ConstList<String> keySet() {
            return ConstList.copyOf(entries.keySet());
        }
    }
}
