// Stand-in for the work library's constraint-state listener: keeps the latest state of each work spec.
package constraint

import java.util.concurrent.ConcurrentHashMap

class OnConstraintsStateChangedListener {
    @JvmField val states = ConcurrentHashMap<Any, Any>()

    fun onConstraintsStateChanged(spec: Any, state: Any) {
        states[spec] = state
    }
}
