// Stand-in for Pigeon's FlutterError: an error from the Dart side, with its message.
package q6;

public final class h_2 extends RuntimeException {
    public h_2(String code, String message, Object details) {
        super(message);
    }
}
