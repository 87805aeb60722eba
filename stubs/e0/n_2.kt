// Stand-in for the preferences store's test that updates go on: true until the final state.
package e0

import kotlin.coroutines.Continuation

class n_2(k: Int, c: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? = p !is r0_2
}
