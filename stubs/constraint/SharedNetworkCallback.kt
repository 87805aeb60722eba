// Stand-in for the work library's shared default-network callback: callback is the callback itself, requestsLock
// its lock, requests the listeners and their requests, lastCapabilities and lastNetwork the last capabilities and
// network, callbackReceived whether a callback has arrived.
package constraint

import android.net.*

object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    val callback get() = this
    val requestsLock = Any()
    @JvmField val requests = LinkedHashMap<Any, NetworkRequest>()
    var lastCapabilities: NetworkCapabilities? = null
    var callbackReceived = false
    var lastNetwork: Network? = null

    fun canBeSatisfied(r: NetworkRequest, n: NetworkCapabilities?) = n != null && r.canBeSatisfiedBy(n)

    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = send(network, caps)

    override fun onLost(network: Network) = send(null, null)

    private fun send(network: Network?, caps: NetworkCapabilities?) {
        val l = synchronized(requestsLock) { callbackReceived = true; lastNetwork = network; lastCapabilities = caps; requests.entries.toList() }
        for ((k, r) in l) (k as ConstraintStateSender).onConstraintState(if (canBeSatisfied(r, caps)) result.Missing.INSTANCE else result.Found(7))
    }
}
