// Stand-in for the preferences store (DataStore): data read from source into cache w, changed by update messages
// taken one at a time from queue A, within scope r; new data goes to writer before the cache.
package e0

import app.work.CoroutineStateMachine
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*

class g0_2(val r: CoroutineScope, private val source: suspend () -> Any?, private val writer: suspend (Any?) -> Unit) {
    @JvmField val w = Cache()
    val A = Actor(r) { handle(it as s0_2) }
    val n = AtomicInteger()
    @JvmField val data = flow<Any?> { (CoroutineStateMachine(this@g0_2, null) as suspend (Any?) -> Any?)(flow.Collector.of(this)) }

    init {
        r.coroutineContext[Job]?.invokeOnCompletion { if (it != null) w.a.value = r0_2(it) }
    }

    suspend fun updateData(transform: suspend (Any?) -> Any?) =
        coroutineScope(CoroutineStateMachine(this, transform as Function2<Any?, Any?, Any?>, null) as suspend CoroutineScope.() -> Any?)

    suspend fun readState(): a1_2 {
        val s = w.b()
        if (s is c_2 || s is r0_2) return s
        val n = try { c_2(source(), 1) } catch (e: CancellationException) { throw e } catch (e: Throwable) { t0_2(e) }
        w.a.value = n
        return n
    }

    private suspend fun handle(m: s0_2) = m.b.complete(try {
        var s = w.b()
        if (s is r0_2) throw s.b
        if (s is t0_2 && s !== m.c) throw s.b
        if (s !is c_2) s = readState()
        if (s is t0_2) throw s.b
        s as c_2
        val n = withContext(m.d) { (m.a as suspend (Any?) -> Any?)(s.b) }
        if (n != s.b) {
            writer(n)
            w.a.value = c_2(n, s.c + 1)
        }
        n
    } catch (e: Throwable) { coroutines.CompletedExceptionally(e, false) })

    class Cache {
        val a = MutableStateFlow<a1_2>(b1_2)
        fun b() = a.value
    }

    class Actor(val q: CoroutineScope, val p: suspend (Any?) -> Unit) {
        val s = coroutines.BufferedChannel(j4.g_2.a(Channel.UNLIMITED, BufferOverflow.SUSPEND, 4) as Channel<Any?>)
        val t = a1.y_2()

        init {
            q.coroutineContext[Job]?.invokeOnCompletion { s.closeOrCancel(it, false) }
        }
    }
}
