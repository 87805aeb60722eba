// Stand-in for Guava's RegularImmutableMap.create: a map from alternating keys and values.
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageUtils {
    public static Map<String, String> create(int size, Object[] keysAndValues, Map<String, String> into) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) map.put((String) keysAndValues[2 * i], (String) keysAndValues[2 * i + 1]);
        return Collections.unmodifiableMap(map);
    }
}
