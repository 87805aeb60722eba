// Stand-in for the media player's RTSP exception for a server refusing UDP transport.
package rtsp;

public final class MethodError extends androidx.datastore.preferences.protobuf.k_2 {
    public MethodError(String message) {
        super(message);
    }
}
