package app.dispatch;

import java.util.List;

// Reads a reply of a generated Flutter API call: [value] is a success, [code, message, details] an error,
// anything else a failed connection; the outcome goes to a worker callback.
public final class ChannelReply implements engine.BinaryReply {
    public final Object callback;
    public final String channel;

    public ChannelReply(int kind, Object callback, String channel) {
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    public void reply(Object reply) {
        Object outcome;
        if (!(reply instanceof List)) {
            outcome = new pigeon.FlutterError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", "");
        } else {
            List list = (List) reply;
            outcome = list.size() > 1 ? new pigeon.FlutterError((String) list.get(0), (String) list.get(1), list.get(2))
                    : list.isEmpty() ? null : list.get(0);
        }
        ((sync.WorkerCallback) callback).invoke(outcome);
    }
}
