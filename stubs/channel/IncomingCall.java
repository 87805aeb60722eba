// Stand-in for the Flutter embedding's MethodCall: the method's name (a).
package channel;

public final class IncomingCall {
    public final String a;

    public IncomingCall(String method, Object arguments) {
        this.a = method;
    }
}
