// Stand-in for the media player's RTP utilities.
package media;

import android.net.Uri;
import datasource.SourceSpec;
import java.net.InetAddress;
import rtp.UdpChannel;

public final class RtpSupport {
    public static SourceSpec specForPort(int port) {
        return new SourceSpec(Uri.parse("rtp://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port));
    }

    public static void closeQuietly(UdpChannel channel) {
        channel.close();
    }
}
