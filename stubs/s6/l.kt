// Stand-in for the window-layout consumer that sends each layout into the producer p.
package s6

import java.util.function.Consumer
import kotlinx.coroutines.channels.SendChannel

class l(k: Int, val p: Any?) : Consumer<Any?> {
    override fun accept(info: Any?) {
        (p as SendChannel<Any?>).trySend(info)
    }
}
