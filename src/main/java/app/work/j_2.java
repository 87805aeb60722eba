package app.work;

import java.util.HashMap;
import java.util.Map;

// Key-value data handed into and out of a unit of work. a_3 and a(key) are the shrunk names of
// values and getString(key) that WorkerTask reads.
public final class j_2 {
    public static final j_2 b = new j_2(new HashMap<>());
    public final Map<String, Object> values;
    public final Map<String, Object> a_3;

    public j_2(Map<String, Object> values) {
        this.values = this.a_3 = new HashMap<>(values);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String a(String key) {
        return getString(key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && values.equals(((j_2) o).values);
    }

    @Override
    public int hashCode() {
        return 31 * values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data {");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            sb.append(e.getKey()).append(" : ").append(e.getValue()).append(", ");
        }
        return sb.append("}").toString();
    }
}
