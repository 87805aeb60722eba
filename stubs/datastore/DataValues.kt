// Stand-in for the preferences store's unwrapping of states: data gives its value, a failed read throws its cause.
package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataValues(kind: Int, states: Flow<Any?>) : Flow<Any?> by states.map({
    when (it) {
        is Data -> it.value
        is ReadException -> throw it.readException
        else -> error("Unexpected state $it")
    }
})
