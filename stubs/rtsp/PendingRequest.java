// Stand-in for the media player's RTSP request.
package rtsp;

import android.net.Uri;

public final class PendingRequest {
    public final int method;
    public final Uri uri;
    public final Headers headers;

    public PendingRequest(int method, Uri uri, Headers headers) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
    }
}
