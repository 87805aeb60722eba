// Stand-in for the media player's parsed RTSP Session header.
package rtsp;

public final class SessionInfo {
    public final String id;
    public final long timeoutMs;

    SessionInfo(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
