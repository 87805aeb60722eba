/*
 * Wraps a channel name with a kind code for two callbacks. As a Gson object constructor it fails
 * on every kind with a JsonIOException whose message is the channel name. As a binary reply it
 * reads the error parts of a list reply, or, for any non-list reply, builds a "channel-error" that
 * names the channel.
 */
package app.channel;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;

public final class ChannelReplyHandler implements ObjectConstructor, engine.BinaryReply {
    public final int kind;
    public final String channel;

    /**
     * Fixes kind at 3, which construct handles in its default branch.
     */
    public ChannelReplyHandler(pigeon.FlutterApi api, String channel) {
        this.kind = 3;
        this.channel = channel;
    }

    public ChannelReplyHandler(String channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public Object construct() {
        switch(kind) {
            case 0:
                throw new JsonIOException(channel);
            case 1:
                throw new JsonIOException(channel);
            default:
                throw new JsonIOException(channel);
        }
    }

    @Override
    public void reply(Object reply) {
        if (reply instanceof List) {
            List list = (List) reply;
            // A reply with more than one entry carries an error: code, message, details.
            if (list.size() > 1) {
                // Entries 0 to 2 are cast to String, so the list needs at least three entries,
                // each a String or null.
                String code = (String) list.get(0);
                String message = (String) list.get(1);
                String details = (String) list.get(2);
                new pigeon.FlutterError(code, message, details);
            }
        } else {
            String errorMessage = runtime.Strings.concat("Unable to establish connection on channel: '", channel, "'.");
            new pigeon.FlutterError("channel-error", errorMessage, "");
        }
    }
}
