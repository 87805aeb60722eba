// Stand-in for the Flutter embedding's method-call handler (MethodChannel.MethodCallHandler).
package channel;

public interface CallHandler {
    void onMethodCall(IncomingCall call, CallResult result);
}
