// Stand-in for the work library's per-request callback remover: unregisters callback r from q if p says it was
// registered.
package c4

import android.net.ConnectivityManager

class a0_2(val p: kotlin.jvm.internal.Ref.BooleanRef, val q: ConnectivityManager, val r: ConnectivityManager.NetworkCallback, k: Int) : () -> Unit {
    override fun invoke() {
        if (p.element) {
            app.work.b0_2.e().a(f4.o_2.a, "NetworkRequestConstraintController unregister callback")
            q.unregisterNetworkCallback(r)
        }
    }
}
