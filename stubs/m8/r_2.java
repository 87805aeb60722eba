// Stand-in for kotlinx.coroutines' producer coroutine (private there): its block sends into s, closed when it ends.
package m8;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;

public final class r_2 extends ChannelCoroutine<Object> implements ProducerScope<Object> {
    public final e_2 s;

    public r_2(CoroutineContext context, Channel<Object> channel) {
        this(context, new e_2(channel));
    }

    private r_2(CoroutineContext context, e_2 s) {
        super(context, s, true, true);
        this.s = s;
    }

    public void c0(CoroutineStart start, Object receiver, Object block) {
        start(start, receiver, (Function2) block);
    }

    protected void onCompleted(Unit value) {
        s.close(null);
    }

    protected void onCancelled(Throwable cause, boolean handled) {
        if (!s.close(cause) && !handled) CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
    }
}
