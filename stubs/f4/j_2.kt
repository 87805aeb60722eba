// Stand-in for the work library's shared default-network callback: a the callback, b its lock, c the listeners and
// their requests, d and f the last capabilities and network, e whether a callback has arrived.
package f4

import android.net.*

object j_2 : ConnectivityManager.NetworkCallback() {
    val a get() = this
    val b = Any()
    @JvmField val c = LinkedHashMap<Any, NetworkRequest>()
    var d: NetworkCapabilities? = null
    var e = false
    var f: Network? = null

    fun a(r: NetworkRequest, n: NetworkCapabilities?) = n != null && r.canBeSatisfiedBy(n)

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = send(network, caps)

    override fun onLost(network: Network) = send(null, null)

    private fun send(network: Network?, caps: NetworkCapabilities?) {
        val l = synchronized(b) { e = true; f = network; d = caps; c.entries.toList() }
        for ((k, r) in l) (k as e_2).a(if (a(r, caps)) result.Missing.INSTANCE else result.Found(7))
    }
}
