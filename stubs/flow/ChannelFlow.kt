// Stand-in for kotlinx.coroutines' channel flow: block runs in a producer (context, capacity, onBufferOverflow) and
// what it sends reaches the collector; collect(collector, continuation) collects.
package flow

import app.work.CoroutineStateMachine
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.*

class ChannelFlow(val context: CoroutineContext, val capacity: Int, val onBufferOverflow: BufferOverflow, val block: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope(CoroutineStateMachine(Collector.of(collector), this, null, 9) as suspend CoroutineScope.() -> Unit)
    }

    fun collect(x: Any?, k: Continuation<Any?>) = suspend { collect(x as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(k)
}
