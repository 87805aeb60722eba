// Stand-in for the media player's RTP-Info parser (RFC 2326 12.33): per track its URL, with a sequence number or RTP time.
package rtsp;

import android.net.Uri;
import com.google.common.collect.ImmutableList;
import media.ParseError;
import java.util.ArrayList;
import java.util.List;

public final class RtpInfoParser {
    /**
     * Only the URL is kept here, while the media player's track timing also keeps the seq and
     * rtptime values that this parser checks and then drops.
     */
    public final Uri uri;

    RtpInfoParser(Uri uri) {
        this.uri = uri;
    }

    public static ImmutableList<RtpInfoParser> parse(Uri session, String header) throws ParseError {
        List<RtpInfoParser> tracks = new ArrayList<>();
        for (String track : header.split(",")) {
            Uri uri = null;
            int seq = -1;
            long rtpTime = -1;
            for (String field : track.trim().split(";")) {
                String[] pair = field.trim().split("=", 2);
                try {
                    switch (pair[0]) {
                        case "url":
                            Uri url = Uri.parse(pair[1]);
                            uri = url.isAbsolute() ? url : session.buildUpon().appendEncodedPath(pair[1]).build();
                            break;
                        case "seq": seq = Integer.parseInt(pair[1]); break;
                        case "rtptime": rtpTime = Long.parseLong(pair[1]); break;
                        default: throw new IllegalArgumentException(pair[0]);
                    }
                } catch (RuntimeException e) {
                    throw ParseError.createMalformed("Invalid RTP-Info field " + field, e);
                }
            }
            if (uri == null || (seq == -1 && rtpTime == -1)) throw ParseError.createMalformed("Invalid RTP-Info " + track, null);
            tracks.add(new RtpInfoParser(uri));
        }
        return ImmutableList.copyOf(tracks);
    }
}
