// Stand-in for a Flutter plugin's method-call handler: answers the methods it holds values for.
package n4;

import channel.IncomingCall;
import java.util.HashMap;
import messaging.ReplyResult;

public final class a_2 {
    public final HashMap<String, Object> values = new HashMap<>();

    public void e(IncomingCall call, ReplyResult result) {
        if (values.containsKey(call.a)) {
            result.success(values.get(call.a));
        } else {
            result.notImplemented();
        }
    }
}
