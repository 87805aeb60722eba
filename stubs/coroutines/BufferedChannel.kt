// Stand-in for kotlinx.coroutines' buffered channel: trySendResult is trySend with its result boxed as compiled code
// sees it (a ClosedChannelResult when closed, a FailedChannelResult when full, else Unit); closeOrCancel closes it.
package coroutines

import kotlinx.coroutines.channels.Channel

class BufferedChannel(private val channel: Channel<Any?>) : Channel<Any?> by channel {
    fun trySendResult(element: Any?): Any? {
        val r = channel.trySend(element)
        return if (r.isClosed) ClosedChannelResult(r.exceptionOrNull()) else if (r.isFailure) FailedChannelResult() else Unit
    }

    fun closeOrCancel(cause: Throwable?, cancel: Boolean) = channel.close(cause)
}
