// Stand-in for Pigeon's FlutterError: an error code, message and details from the Dart side.
package q6;

public final class h_2 extends RuntimeException {
    public final String a;
    public final Object b;

    public h_2(String code, String message, Object details) {
        super(message);
        this.a = code;
        this.b = details;
    }
}
