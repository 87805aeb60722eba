// Stand-in for the work library's constraint-state listener: keeps the latest state of each work spec.
package f4

import java.util.concurrent.ConcurrentHashMap

class h_2 {
    @JvmField val p = ConcurrentHashMap<Any, Any>()

    fun a(spec: Any, state: Any) {
        p[spec] = state
    }
}
