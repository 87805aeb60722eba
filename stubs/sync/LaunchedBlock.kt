// Stand-in for launched blocks: 4 the preferences store's queue consumer, 7 the network constraint timeout, 9 a
// channel flow's block run in its producer.
package sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class LaunchedBlock(val first: Any?, val second: Any?, c: Continuation<*>?, val k: Int) : suspend (Any?) -> Any? {
    constructor(first: Any?, c: Continuation<*>?, k: Int) : this(first, null, c, k)

    override suspend fun invoke(p: Any?): Any? {
        when (k) {
            4 -> {
                val q = first as datastore.DataStore.Actor
                check(q.remainingMessages.count.get() > 0)
                do { q.scope.ensureActive(); q.consumeMessage(q.messageQueue.receive()) } while (q.remainingMessages.count.decrementAndGet() != 0)
            }
            7 -> {
                val f = first as constraint.NetworkRequestConstraintController
                delay(f.timeoutMs)
                app.work.Logger.get().debug(constraint.ConstraintControllerTag.TAG, "NetworkRequestConstraintController got no callback in ${f.timeoutMs} ms")
                (second as coroutines.ProducerCoroutine).bufferedChannel.trySendResult(result.Found(7))
            }
            else -> ((first as flow.ChannelFlow).block as suspend (Any?) -> Any?)(p)
        }
        return Unit
    }
}
