// Stand-in for the work library's per-request callback remover: unregisters callback from connManager if
// callbackRegistered says it was registered.
package constraint

import android.net.ConnectivityManager

class IndividualCallbackRemover(val callbackRegistered: kotlin.jvm.internal.Ref.BooleanRef, val connManager: ConnectivityManager, val callback: ConnectivityManager.NetworkCallback, k: Int) : () -> Unit {
    override fun invoke() {
        if (callbackRegistered.element) {
            app.work.Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController unregister callback")
            connManager.unregisterNetworkCallback(callback)
        }
    }
}
