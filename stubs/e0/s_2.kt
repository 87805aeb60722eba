// Stand-in for the preferences store's unwrapping of states: data gives its value, a failed read throws its cause.
package e0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class s_2(k: Int, p: Flow<Any?>) : Flow<Any?> by p.map({
    when (it) {
        is c_2 -> it.b
        is t0_2 -> throw it.b
        else -> error("Unexpected state $it")
    }
})
