// Stand-in for the work library's per-request callback remover: unregisters callback from connManager if
// callbackRegistered says it was registered.
package constraint

import android.net.ConnectivityManager

class IndividualCallbackRemover(val callbackRegistered: d8.n_2, val connManager: ConnectivityManager, val callback: ConnectivityManager.NetworkCallback, k: Int) : () -> Unit {
    override fun invoke() {
        if (callbackRegistered.p) {
            app.work.Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController unregister callback")
            connManager.unregisterNetworkCallback(callback)
        }
    }
}
