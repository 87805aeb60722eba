// Stand-in for kotlinx.coroutines' awaitClose: suspends until the producer's channel closes, then runs the block.
package a;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.*;

public final class a_2 {
    public static Object d(ProducerScope producer, Function0 block, Continuation c) {
        return ProduceKt.awaitClose(producer, block, c);
    }
}
