// Stand-in for the block that unregisters window-layout consumer q from tracker p.
package b6

import java.util.function.Consumer

class b_2(k: Int, val p: Any?, val q: Any?) : () -> Unit {
    override fun invoke() = (p as v3.b_2).q.b(q as Consumer<Any?>)
}
