// Stand-in name for kotlinx.coroutines' ClosedSendChannelException as the code names it.
package k0

typealias q_2 = kotlinx.coroutines.channels.ClosedSendChannelException
