// Stand-in for two blocks: 0 tells if a state is data no newer than data a; 8 builds a share intent from arguments b.
package e0

import android.content.Intent
import kotlin.coroutines.Continuation

class o_2 private constructor(val a: Any?, val b: Any?, val k: Int) : suspend (Any?) -> Any? {
    constructor(a: Any?, c: Continuation<*>?, k: Int) : this(a, null as Any?, k)
    constructor(a: Any?, b: Any?, c: Continuation<*>?) : this(a, b, 8)

    override suspend fun invoke(p: Any?): Any? {
        if (k == 0) return p is c_2 && a is c_2 && p.c <= a.c
        val m = b as Map<*, *>
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, m["text"] as String)
        (m["subject"] as String?)?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        return Intent.createChooser(send, null)
    }
}
