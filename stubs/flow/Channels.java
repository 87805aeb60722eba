// Stand-in for kotlinx.coroutines' emitAll from a channel, which it consumes (cancels when done).
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.*;

public final class Channels {
    public static Object emitAll(FlowCollector f, ReceiveChannel ch, boolean consume, Continuation c) {
        return FlowKt.emitAll(f, ch, c);
    }
}
