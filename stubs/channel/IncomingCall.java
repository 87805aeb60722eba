// Stand-in for the Flutter embedding's MethodCall: the method's name (a) and its arguments (b).
package channel;

public final class IncomingCall {
    public final String a;
    public final Object b;

    public IncomingCall(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
