// Stand-in for two blocks: 0 tells if a state is data no newer than data target; 8 builds share target's intent from
// arguments: files as content URIs under the share provider's authority, typed by "mimeTypes", with "text" and "subject".
package datastore

import android.content.Intent
import androidx.core.content.FileProvider
import app.work.DelegatingSupplier
import java.io.File
import kotlin.coroutines.Continuation

class StaleDataOrShareIntent private constructor(val target: Any?, val arguments: Any?, val kind: Int) : suspend (Any?) -> Any? {
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(target, null as Any?, kind)
    constructor(target: Any?, arguments: Any?, completion: Continuation<*>?) : this(target, arguments, 8)

    override suspend fun invoke(p: Any?): Any? {
        if (kind == 0) return p is Data && target is Data && p.version <= target.version
        val m = arguments as Map<*, *>
        val share = target as share.Share
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        (m["files"] as List<*>?)?.map {
            FileProvider.getUriForFile(share.activity ?: share.context, DelegatingSupplier(6, share).invoke() as String, File(it as String))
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
