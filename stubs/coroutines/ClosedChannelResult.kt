// Stand-in for kotlinx.coroutines' closed channel result (ChannelResult.Closed); cause is what the channel was closed
// with.
package coroutines

class ClosedChannelResult(val cause: Throwable?) : FailedChannelResult()
