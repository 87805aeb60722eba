// Stand-in for the preferences store's update message: the transform, its answer ack, the state lastState it was
// sent in, and the caller's context.
package datastore

import kotlin.coroutines.CoroutineContext

class UpdateMessage(val transform: Function2<Any?, Any?, Any?>, val ack: kotlinx.coroutines.CompletableDeferred<Any?>, val lastState: State, val callerContext: CoroutineContext)
