// Stand-in for Pigeon's FlutterError: an error from the Dart side, with its message.
package pigeon;

public final class FlutterError extends RuntimeException {
    public FlutterError(String code, String message, Object details) {
        super(message);
    }
}
