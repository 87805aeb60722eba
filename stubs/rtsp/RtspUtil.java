// Stand-in for the media player's RTSP message utilities: start lines, methods and header values (RFC 2326).
package rtsp;

import android.net.Uri;
import media.ParseError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspUtil {
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d{3}) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String SEPARATOR = "\r\n";
    static final List<String> METHODS = List.of("", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
        "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    static final Pattern CHALLENGE = Pattern.compile("(Basic|Digest)\\s+(.*)", Pattern.CASE_INSENSITIVE);
    static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    public static int validateMethod(String name) {
        int method = METHODS.indexOf(name);
        if (method < 1) throw new IllegalArgumentException("Unknown RTSP method " + name);
        return method;
    }

    /**
     * Method 0 yields the empty string here, whereas the media player's method-to-string mapping
     * throws IllegalStateException for an unset method.
     */
    public static String statusText(int method) {
        return METHODS.get(method);
    }

    public static List<Integer> parsePublicHeader(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) for (String name : header.split(",\\s?")) methods.add(validateMethod(name.trim()));
        return methods;
    }

    public static SessionInfo parseSessionHeader(String header) throws ParseError {
        Matcher m = SESSION.matcher(header.trim());
        if (!m.matches()) throw ParseError.createMalformed("Malformed Session header " + header, null);
        return new SessionInfo(m.group(1), m.group(2) == null ? 60_000 : Long.parseLong(m.group(2)) * 1000);
    }

    public static BaseUri parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || !info.contains(":")) return null;
        String[] parts = info.split(":", 2);
        return new BaseUri(parts[0], parts[1]);
    }

    public static AuthInfo parseAuthHeader(String header) throws ParseError {
        Matcher m = CHALLENGE.matcher(header.trim());
        Map<String, String> params = new HashMap<>();
        if (m.matches()) for (Matcher p = PARAM.matcher(m.group(2)); p.find(); ) params.put(p.group(1).toLowerCase(), p.group(2));
        int scheme = !m.matches() ? 0 : m.group(1).equalsIgnoreCase("Basic") ? 1 : 2;
        String realm = params.get("realm"), nonce = params.get("nonce");
        if (realm == null || (scheme == 2 && nonce == null)) {
            throw ParseError.createMalformed("Invalid WWW-Authenticate header " + header, null);
        }
        return new AuthInfo(scheme, realm, nonce, params.get("opaque"));
    }
}
