// Stand-in for the Flutter embedding's reply to a method call: success [result], error [code, message,
// details], not implemented null, as the standard codec's envelopes.
package messaging;

import channel.CallResult;
import java.util.Arrays;
import java.util.Collections;

public final class ReplyResult implements CallResult {
    public final d7.c_2 reply;

    public ReplyResult(d7.c_2 reply) {
        this.reply = reply;
    }

    public void success(Object result) {
        reply.w(Collections.singletonList(result));
    }

    @Override
    public void a(Object result) {
        success(result);
    }

    @Override
    public void b() {
        reply.w(null);
    }

    @Override
    public void c(String code, String message, Object details) {
        reply.w(Arrays.asList(code, message, details));
    }
}
