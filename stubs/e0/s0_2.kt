// Stand-in for the preferences store's update message: transform a, answer b, the state c it was sent in, and the
// caller's context d.
package e0

import kotlin.coroutines.CoroutineContext

class s0_2(val a: Function2<Any?, Any?, Any?>, val b: kotlinx.coroutines.CompletableDeferred<Any?>, val c: a1_2, val d: CoroutineContext)
