// Stand-in for the work library's shared-callback remover: drops listener and unregisters the shared callback from
// connManager once no listener is left.
package constraint

import android.net.ConnectivityManager

class SharedCallbackRemover(k: Int, val listener: Any?, val connManager: ConnectivityManager) : () -> Unit {
    override fun invoke() = synchronized(SharedNetworkCallback.requestsLock) {
        SharedNetworkCallback.requests.remove(listener)
        if (SharedNetworkCallback.requests.isEmpty()) {
            app.work.Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController unregister shared callback")
            connManager.unregisterNetworkCallback(SharedNetworkCallback)
            SharedNetworkCallback.callbackReceived = false
            SharedNetworkCallback.lastNetwork = null
            SharedNetworkCallback.lastCapabilities = null
        }
    }
}
