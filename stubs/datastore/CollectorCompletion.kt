// Stand-in for the preferences store's block run when a collector stops: it is no longer counted.
package datastore

import kotlin.coroutines.Continuation

class CollectorCompletion(val store: DataStore, completion: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(p: Any?, q: Any?): Any? = store.collectorCount.decrementAndGet().let { Unit }
}
