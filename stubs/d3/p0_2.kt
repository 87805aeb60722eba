// Stand-in for launched blocks: 4 the preferences store's queue consumer, 7 the network constraint timeout, 9 a
// channel flow's block run in its producer.
package d3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class p0_2(val a: Any?, val b: Any?, c: Continuation<*>?, val k: Int) : suspend (Any?) -> Any? {
    constructor(a: Any?, c: Continuation<*>?, k: Int) : this(a, null, c, k)

    override suspend fun invoke(p: Any?): Any? {
        when (k) {
            4 -> {
                val q = a as e0.g0_2.Actor
                check(q.t.q.get() > 0)
                do { q.q.ensureActive(); q.p(q.s.receive()) } while (q.t.q.decrementAndGet() != 0)
            }
            7 -> {
                val f = a as f4.f_2
                delay(f.b)
                app.work.b0_2.e().a(f4.o_2.a, "NetworkRequestConstraintController got no callback in ${f.b} ms")
                (b as coroutines.ProducerCoroutine).bufferedChannel.trySendResult(result.Found(7))
            }
            else -> ((a as flow.ChannelFlow).block as suspend (Any?) -> Any?)(p)
        }
        return Unit
    }
}
