// Stand-in for kotlinx.coroutines' channel flow: block s runs in a producer (context p, capacity q, overflow r) and
// what it sends reaches the collector; c collects.
package o8

import app.work.CoroutineStateMachine
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*

class c_2(val p: CoroutineContext, val q: Int, val r: BufferOverflow, val s: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope(CoroutineStateMachine(n8.h_2.of(collector), this, null, 9) as suspend CoroutineScope.() -> Unit)
    }

    fun c(x: Any?, k: Continuation<Any?>) = suspend { collect(x as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(k)
}
