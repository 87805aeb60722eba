// Stand-in for Guava's Joiner.
package text;

import java.util.StringJoiner;

public final class Joiner {
    final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    public String join(Iterable<?> parts) {
        StringJoiner joined = new StringJoiner(separator);
        for (Object part : parts) joined.add(String.valueOf(part));
        return joined.toString();
    }
}
