// Stand-in for the preferences store's blocks: 0 counts a new collector, 2 reads the state.
package e0

import kotlin.coroutines.Continuation

class m_2(val a: g0_2, c: Continuation<*>?, val k: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? = if (k == 0) a.n.incrementAndGet().let { Unit } else a.readState()
}
