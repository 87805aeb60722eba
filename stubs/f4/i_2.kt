// Stand-in for the work library's shared-callback remover: drops listener p and unregisters the shared callback from
// q once no listener is left.
package f4

import android.net.ConnectivityManager

class i_2(k: Int, val p: Any?, val q: ConnectivityManager) : () -> Unit {
    override fun invoke() = synchronized(j_2.b) {
        j_2.c.remove(p)
        if (j_2.c.isEmpty()) {
            app.work.Logger.get().debug(o_2.a, "NetworkRequestConstraintController unregister shared callback")
            q.unregisterNetworkCallback(j_2)
            j_2.e = false
            j_2.f = null
            j_2.d = null
        }
    }
}
