// Stand-in for the media player's RTSP exception for a server refusing UDP transport.
package rtsp;

public final class MethodError extends RtspPlaybackException {
    public MethodError(String message) {
        super(message);
    }
}
