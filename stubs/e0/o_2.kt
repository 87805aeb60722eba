// Stand-in for two blocks: 0 tells if a state is data no newer than data a; 8 builds share a's intent from arguments
// b: files as content URIs under the share provider's authority, typed by "mimeTypes", with "text" and "subject".
package e0

import android.content.Intent
import androidx.core.content.FileProvider
import app.work.DelegatingSupplier
import java.io.File
import kotlin.coroutines.Continuation

class o_2 private constructor(val a: Any?, val b: Any?, val k: Int) : suspend (Any?) -> Any? {
    constructor(a: Any?, c: Continuation<*>?, k: Int) : this(a, null as Any?, k)
    constructor(a: Any?, b: Any?, c: Continuation<*>?) : this(a, b, 8)

    override suspend fun invoke(p: Any?): Any? {
        if (k == 0) return p is c_2 && a is c_2 && p.c <= a.c
        val m = b as Map<*, *>
        val share = a as i.g0_2
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        (m["files"] as List<*>?)?.map {
            FileProvider.getUriForFile(share.b ?: share.a, DelegatingSupplier(6, share).invoke() as String, File(it as String))
        }?.let { files ->
            val types = (m["mimeTypes"] as List<*>?).orEmpty().map { it as String }.distinct()
            val bases = types.map { it.substringBefore('/') }.distinct()
            send.setType(if (types.size == 1) types[0] else if (bases.size == 1) bases[0] + "/*" else "*/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (files.size == 1) send.putExtra(Intent.EXTRA_STREAM, files[0])
            else send.setAction(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files))
        }
        (m["text"] as String?)?.let { send.putExtra(Intent.EXTRA_TEXT, it) }
        (m["subject"] as String?)?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        return Intent.createChooser(send, null)
    }
}
