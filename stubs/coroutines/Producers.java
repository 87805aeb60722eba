// Stand-in for kotlinx.coroutines' awaitClose: suspends until the producer's channel closes, then runs the block.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.*;

public final class Producers {
    public static Object awaitClose(ProducerScope producer, Function0 block, Continuation c) {
        return ProduceKt.awaitClose(producer, block, c);
    }
}
