// Stand-in for the media player's RTSP headers: names in standard case, values per name in order.
package rtsp;

import collect.ConstList;
import collect.Multimap;
import java.util.List;

public final class Headers {
    public final Multimap values;

    public Headers(app.dispatch.HeaderBuilder builder) {
        values = new Multimap(builder.entries);
    }

    public String get(String name) {
        ConstList<String> all = values.get(normalizeName(name));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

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
