// Stand-in for the preferences store's test that updates go on: true until the final state.
package datastore

import kotlin.coroutines.Continuation

class NotFinal(kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? = p !is Final
}
