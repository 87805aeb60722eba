// Stand-in for a Flutter plugin's method-call handler: answers the methods it holds values for.
package plugins;

import channel.IncomingCall;
import java.util.HashMap;
import messaging.ReplyResult;

public final class PluginMethodHandler {
    public final HashMap<String, Object> values = new HashMap<>();

    public void onMethodCall(IncomingCall call, ReplyResult result) {
        if (values.containsKey(call.method)) {
            result.success(values.get(call.method));
        } else {
            result.notImplemented();
        }
    }
}
