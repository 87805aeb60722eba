// Stand-in for kotlinx.coroutines' producer coroutine (private there): its block sends into bufferedChannel, closed
// when it ends.
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;

public final class ProducerCoroutine extends ChannelCoroutine<Object> implements ProducerScope<Object> {
    public final BufferedChannel bufferedChannel;

    public ProducerCoroutine(CoroutineContext context, Channel<Object> channel) {
        this(context, new BufferedChannel(channel));
    }

    private ProducerCoroutine(CoroutineContext context, BufferedChannel bufferedChannel) {
        super(context, bufferedChannel, true, true);
        this.bufferedChannel = bufferedChannel;
    }

    public void start(CoroutineStart start, Object receiver, Object block) {
        start(start, receiver, (Function2) block);
    }

    protected void onCompleted(Unit value) {
        bufferedChannel.close(null);
    }

    protected void onCancelled(Throwable cause, boolean handled) {
        if (!bufferedChannel.close(cause) && !handled) CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
    }
}
