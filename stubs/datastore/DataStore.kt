// Stand-in for the preferences store (DataStore): data read from source into inMemoryCache, changed by update
// messages taken one at a time from writeActor's queue, within scope; new data goes to writer before the cache.
package datastore

import app.work.CoroutineStateMachine
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*

class DataStore(val scope: CoroutineScope, private val source: suspend () -> Any?, private val writer: suspend (Any?) -> Unit) {
    @JvmField val inMemoryCache = Cache()
    val writeActor = Actor(scope) { handle(it as UpdateMessage) }
    val collectorCount = AtomicInteger()
    @JvmField val data = flow<Any?> { (CoroutineStateMachine(this@DataStore, null) as suspend (Any?) -> Any?)(flow.Collector.of(this)) }

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { if (it != null) inMemoryCache.cachedValue.value = Final(it) }
    }

    suspend fun updateData(transform: suspend (Any?) -> Any?) =
        coroutineScope(CoroutineStateMachine(this, transform as Function2<Any?, Any?, Any?>, null) as suspend CoroutineScope.() -> Any?)

    suspend fun readState(): State {
        val s = inMemoryCache.currentState()
        if (s is Data || s is Final) return s
        val n = try { Data(source(), 1) } catch (e: CancellationException) { throw e } catch (e: Throwable) { ReadException(e) }
        inMemoryCache.cachedValue.value = n
        return n
    }

    private suspend fun handle(m: UpdateMessage) = m.ack.complete(try {
        var s = inMemoryCache.currentState()
        if (s is Final) throw s.finalException
        if (s is ReadException && s !== m.lastState) throw s.readException
        if (s !is Data) s = readState()
        if (s is ReadException) throw s.readException
        s as Data
        val n = withContext(m.callerContext) { (m.transform as suspend (Any?) -> Any?)(s.value) }
        // Unlike DataStore, this stub never checks, before or after the transform, that the cached
        // value's hash code is unchanged.
        if (n != s.value) {
            writer(n)
            inMemoryCache.cachedValue.value = Data(n, s.version + 1)
        }
        n
    } catch (e: Throwable) { coroutines.CompletedExceptionally(e, false) })

    class Cache {
        val cachedValue = MutableStateFlow<State>(UnInitialized)
        fun currentState() = cachedValue.value
    }

    class Actor(val scope: CoroutineScope, val consumeMessage: suspend (Any?) -> Unit) {
        val messageQueue = coroutines.BufferedChannel(Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND))
        val remainingMessages = AtomicInt()

        init {
            scope.coroutineContext[Job]?.invokeOnCompletion { messageQueue.closeOrCancel(it, false) }
        }
    }
}
