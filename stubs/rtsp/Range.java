// Stand-in for the media player's RTSP session timing: an npt Range (RFC 2326 3.6).
package rtsp;

import media.ParseError;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Range {
    public static final Range DEFAULT = new Range(0);
    static final Pattern NPT = Pattern.compile("npt[:=]\\s?(now|[\\d:.]+)?\\s?-\\s?([\\d:.]+)?");
    /**
     * Only the start is kept here, while the media player's session timing also keeps the stop
     * time it parses.
     */
    public final long startTimeMs;

    Range(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public static Range parse(String header) throws ParseError {
        Matcher m = NPT.matcher(header.trim());
        if (!m.matches() || (m.group(1) == null && m.group(2) == null)) {
            throw ParseError.createMalformed("Invalid Range " + header, null);
        }
        long start = m.group(1) == null || m.group(1).equals("now") ? 0 : ms(m.group(1));
        if (m.group(2) != null && ms(m.group(2)) < start) throw ParseError.createMalformed("Range ends before it starts " + header, null);
        return new Range(start);
    }

    static long ms(String time) {
        double seconds = 0;
        for (String part : time.split(":")) seconds = seconds * 60 + Double.parseDouble(part);
        return Math.round(seconds * 1000);
    }
}
