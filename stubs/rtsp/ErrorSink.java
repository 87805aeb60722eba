// Stand-in for the media player's RTSP period listener: logs and keeps session failures and the playback start.
package rtsp;

import android.util.Log;
import com.google.common.collect.ImmutableList;

public final class ErrorSink {
    public String message;
    public Throwable error;
    public long startUs = -1;
    public ImmutableList<RtpInfoParser> rtpInfo;

    public void onFailure(String message, Throwable error) {
        Log.w("RtspClient", message, error);
        this.message = message;
        this.error = error;
    }

    public void onPlaybackStarted(long startUs, ImmutableList<RtpInfoParser> rtpInfo) {
        this.startUs = startUs;
        this.rtpInfo = rtpInfo;
    }
}
