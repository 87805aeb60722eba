// Stand-in for the media player's SDP parser (RFC 4566): session fields and attributes, then one map per media section.
package rtsp;

import media.ParseError;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SdpParser {
    static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");
    static final Pattern ATTRIBUTE = Pattern.compile("([\\w\\-.]+)(?::(.*))?");
    static final Pattern MEDIA = Pattern.compile("(\\w+) (\\d+)(?:/\\d+)? (\\S+)( \\S+)+");
    public final Map<String, String> session = new LinkedHashMap<>();
    public final List<Map<String, String>> media = new ArrayList<>();

    public static SdpParser parse(String body) throws ParseError {
        SdpParser sdp = new SdpParser();
        Map<String, String> section = sdp.session;
        for (String line : body.split("\r?\n")) {
            if (line.isEmpty()) continue;
            Matcher m = LINE.matcher(line);
            if (!m.matches() || (section == sdp.session && sdp.session.isEmpty() && !line.equals("v=0"))) {
                throw ParseError.createMalformed("Malformed SDP line " + line, null);
            }
            String type = m.group(1), value = m.group(2);
            if (type.equals("m")) {
                if (!MEDIA.matcher(value).matches()) throw ParseError.createMalformed("Malformed SDP media " + value, null);
                sdp.media.add(section = new LinkedHashMap<>());
                section.put("m", value);
            } else if (type.equals("a")) {
                Matcher a = ATTRIBUTE.matcher(value);
                if (!a.matches()) throw ParseError.createMalformed("Malformed SDP attribute " + value, null);
                section.put(a.group(1), a.group(2) == null ? "" : a.group(2));
            } else {
                section.put(type, value);
            }
        }
        for (String required : new String[] {"o", "s", "t"}) {
            if (!sdp.session.containsKey(required)) throw ParseError.createMalformed("SDP without " + required + "=", null);
        }
        return sdp;
    }
}
