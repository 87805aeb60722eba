// Stand-in for kotlinx.coroutines' builder, scope and context functions as the code names them.
package k8

import java.util.concurrent.Executor
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*

object w_2 {
    @JvmStatic fun v(c: CoroutineContext, b: Any?, k: Continuation<Any?>) =
        suspend { withContext(c, b as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(k)

    @JvmStatic fun h(e: Executor) = e.asCoroutineDispatcher()

    @JvmStatic fun n(s: CoroutineScope, c: CoroutineContext?, st: CoroutineStart?, b: Any?, mask: Int) =
        s.launch(if (mask and 1 != 0) EmptyCoroutineContext else c!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else st!!, b as suspend CoroutineScope.() -> Unit)

    @JvmStatic fun b(c: CoroutineContext) = CoroutineScope(c)

    @JvmStatic fun a() = m_2()

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic fun g(s: CoroutineContext, c: CoroutineContext, isNew: Boolean) = u7.g_2(s.newCoroutineContext(c))
}
