// Stand-in for the Flutter embedding's reply to a method call: success [result], error [code, message,
// details], not implemented null, as the standard codec's envelopes.
package messaging;

import channel.CallResult;
import java.util.Arrays;
import java.util.Collections;

public final class ReplyResult implements CallResult {
    public final engine.BinaryReply reply;

    public ReplyResult(engine.BinaryReply reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(Collections.singletonList(result));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(Arrays.asList(code, message, details));
    }
}
