// Stand-in for the Flutter embedding's MethodChannel over the in-process messenger.
package channel;

import engine.EngineMessenger;
import messaging.ReplyResult;

public final class CallChannel {
    public final EngineMessenger messenger;
    public final String name;

    /**
     * Ignores codec and taskQueue; MethodChannel decodes calls with codec.
     */
    public CallChannel(EngineMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(CallHandler handler) {
        messenger.setMessageHandler(name,
                (message, reply) -> handler.onMethodCall((IncomingCall) message, new ReplyResult(reply)));
    }
}
