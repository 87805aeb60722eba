// Stand-in for the media player's RTSP keep-alive monitor: an OPTIONS request every interval.
package rtsp;

import android.os.Handler;
import android.os.Looper;

public final class KeepAliveTimer implements Runnable {
    public final Handler handler = new Handler(Looper.myLooper());
    public boolean isStarted;
    final RtspClient client;
    final long intervalMs;

    public KeepAliveTimer(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.send(4, client.uri);
        handler.postDelayed(this, intervalMs);
    }
}
