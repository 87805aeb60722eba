// Stand-in for the work library's per-request callback remover: unregisters callback r from q if p says it was
// registered.
package c4

import android.net.ConnectivityManager

class a0_2(val p: d8.n_2, val q: ConnectivityManager, val r: ConnectivityManager.NetworkCallback, k: Int) : () -> Unit {
    override fun invoke() {
        if (p.p) {
            app.work.Logger.get().debug(f4.o_2.a, "NetworkRequestConstraintController unregister callback")
            q.unregisterNetworkCallback(r)
        }
    }
}
