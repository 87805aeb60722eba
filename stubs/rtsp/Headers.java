// Stand-in for the media player's RTSP headers: names in standard case, values per name in order.
package rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import java.util.List;

public final class Headers {
    public final ImmutableListMultimap<String, String> values;

    public Headers(app.dispatch.HeaderBuilder builder) {
        ImmutableListMultimap.Builder<String, String> values = ImmutableListMultimap.builder();
        builder.entries.forEach(values::putAll);
        this.values = values.build();
    }

    public String get(String name) {
        ImmutableList<String> all = values.get(normalizeName(name));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Names outside this list are recased word by word here, while the media player's headers
     * return a name they don't know unchanged.
     */
    public static String normalizeName(String name) {
        for (String odd : List.of("CSeq", "RTP-Info", "RTCP-Interval", "WWW-Authenticate")) if (odd.equalsIgnoreCase(name)) return odd;
        StringBuilder standard = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            standard.append(i == 0 || name.charAt(i - 1) == '-' ? Character.toUpperCase(c) : Character.toLowerCase(c));
        }
        return standard.toString();
    }
}
