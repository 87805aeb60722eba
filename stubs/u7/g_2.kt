// Stand-in for Kotlin's CoroutineContext under its generated name: hands every call on to p (i is get, s is plus).
package u7

import kotlin.coroutines.CoroutineContext

class g_2(val p: CoroutineContext) : CoroutineContext by p {
    fun <E : CoroutineContext.Element> i(k: CoroutineContext.Key<E>) = p[k]
    fun s(c: CoroutineContext) = p + c
}
