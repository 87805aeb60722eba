// Stand-in for the Flutter engine's binary messenger: carries messages between channels in-process.
package engine;

import java.util.HashMap;
import java.util.Map;

public final class EngineMessenger {
    public interface MessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    public final Map<String, MessageHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    // A channel without a handler answers null, as the engine does.
    public void send(String channel, Object message, BinaryReply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else {
            reply.reply(null);
        }
    }
}
