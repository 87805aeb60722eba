// Stand-in for the Flutter embedding's MethodChannel.Result: a success, b notImplemented, c error.
package channel;

public interface CallResult {
    void a(Object result);

    void b();

    void c(String code, String message, Object details);

    default void notImplemented() {
        b();
    }
}
