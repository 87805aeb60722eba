// Stand-in for kotlinx.coroutines' withContext, launch$default (mask bit 1: no context, bit 2: no start), await and
// foldCopies, called with their continuation or default mask as compiled code calls them.
package coroutines

import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.*

object Builders {
    @JvmStatic fun withContext(context: CoroutineContext, block: Any?, continuation: Continuation<Any?>) =
        suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int) =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block as suspend CoroutineScope.() -> Unit)

    @JvmStatic fun await(deferred: Deferred<Any?>, continuation: Continuation<Any?>) =
        suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(continuation)

    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic fun foldCopies(original: CoroutineContext, appended: CoroutineContext, isNewCoroutine: Boolean) = original.newCoroutineContext(appended)
}
