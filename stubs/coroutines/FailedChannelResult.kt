// Stand-in for kotlinx.coroutines' failed channel result (ChannelResult.Failed: the channel was full).
package coroutines

open class FailedChannelResult
