// Stand-in for kotlinx.coroutines' flow operators by kind: 0 onCompletion, 1 onStart, 3 dropWhile, 4 takeWhile;
// collect(collector, continuation) collects.
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.*

class OperatorFlow(kind: Int, a: Any?, b: Any?) : Flow<Any?> by when (kind) {
    0 -> (a as Flow<Any?>).onCompletion(b as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
    1 -> (b as Flow<Any?>).onStart(a as suspend FlowCollector<Any?>.() -> Unit)
    3 -> (a as Flow<Any?>).dropWhile(b as suspend (Any?) -> Boolean)
    else -> (a as Flow<Any?>).takeWhile(b as suspend (Any?) -> Boolean)
} {
    fun collect(x: Any?, k: Continuation<Any?>) = suspend { collect(x as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(k)
}
