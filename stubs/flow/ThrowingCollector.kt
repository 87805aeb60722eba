// Stand-in for kotlinx.coroutines' throwing collector: every emit throws error.
package flow

class ThrowingCollector(val error: Throwable) : Collector {
    override suspend fun emit(value: Any?) = throw error
}
