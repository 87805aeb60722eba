// Stand-in for the preferences store's block run when a collector stops: it is no longer counted.
package e0

import kotlin.coroutines.Continuation

class p_2(val a: g0_2, c: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(p: Any?, q: Any?): Any? = a.n.decrementAndGet().let { Unit }
}
