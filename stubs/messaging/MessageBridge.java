// Stand-in for the Flutter embedding's BasicMessageChannel over the in-process messenger; the same type
// serves as a worker's one-shot timeout (active flag, handler, the task it posts, the action it fires).
package messaging;

import android.os.Handler;
import app.dispatch.DispatchRunnable;
import channel.MessageCodec;
import engine.EngineMessenger;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageBridge {
    public final EngineMessenger messenger;
    public final String name;
    public final Object active = new AtomicBoolean(false);
    public final Object handler;
    public final Object timeoutTask;
    public final Object target;

    public MessageBridge(Handler handler, Object target) {
        this.messenger = null;
        this.name = null;
        this.handler = handler;
        this.target = target;
        this.timeoutTask = new DispatchRunnable(18, this);
    }

    public MessageBridge(EngineMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.handler = null;
        this.target = null;
        this.timeoutTask = null;
    }

    public void send(Object message, engine.BinaryReply reply) {
        messenger.send(name, message, reply);
    }
}
