// Stand-in for the work library's per-request network callback: tells listener whether the network is there.
package constraint

import android.net.*

class IndividualNetworkCallback(val listener: ConstraintStateSender) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        app.work.Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController onCapabilitiesChanged callback")
        listener.onConstraintState(result.Missing.INSTANCE)
    }

    override fun onLost(network: Network) {
        app.work.Logger.get().debug(ConstraintControllerTag.TAG, "NetworkRequestConstraintController onLost callback")
        listener.onConstraintState(result.Found(7))
    }
}
