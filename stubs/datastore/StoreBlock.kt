// Stand-in for the preferences store's blocks: 0 counts a new collector, 2 reads the state.
package datastore

import kotlin.coroutines.Continuation

class StoreBlock(val store: DataStore, completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? = if (kind == 0) store.collectorCount.incrementAndGet().let { Unit } else store.readState()
}
