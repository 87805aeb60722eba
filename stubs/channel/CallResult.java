// Stand-in for the Flutter embedding's MethodChannel.Result.
package channel;

public interface CallResult {
    void success(Object result);

    void notImplemented();

    void error(String code, String message, Object details);
}
