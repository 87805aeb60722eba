// Stand-in for the Flutter embedding's MethodCall: the method's name.
package channel;

public final class IncomingCall {
    public final String method;

    public IncomingCall(String method, Object arguments) {
        this.method = method;
    }
}
