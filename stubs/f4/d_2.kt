// Stand-in for the work library's per-request network callback: tells listener p whether the network is there.
package f4

import android.net.*

class d_2(val p: e_2) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        app.work.Logger.get().debug(o_2.a, "NetworkRequestConstraintController onCapabilitiesChanged callback")
        p.a(result.Missing.INSTANCE)
    }

    override fun onLost(network: Network) {
        app.work.Logger.get().debug(o_2.a, "NetworkRequestConstraintController onLost callback")
        p.a(result.Found(7))
    }
}
