/*
 * Key-value payload compared by map contents; getString reads a key only when it holds a String.
 */
package app.work;

import java.util.HashMap;
import java.util.Map;

// Key-value data handed into and out of a unit of work.
public final class Data {
    public static final Data EMPTY = new Data(new HashMap<>());
    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        // Copies the map, so later changes to the caller's map do not reach this Data.
        this.values = new HashMap<>(values);
    }

    public String getString(String key) {
        Object value = values.get(key);
        // A missing key and a non-String value both give null; a key holding 3 reads as null.
        return value instanceof String ? (String) value : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Data && values.equals(((Data) o).values);
    }

    @Override
    public int hashCode() {
        return 31 * values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Entries come in HashMap order and each ends with ", ", so one entry a=1 prints "Data
            // {a : 1, }".
            sb.append(e.getKey()).append(" : ").append(e.getValue()).append(", ");
        }
        return sb.append("}").toString();
    }
}
