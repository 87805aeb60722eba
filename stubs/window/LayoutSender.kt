// Stand-in for the window-layout consumer that sends each layout into the producer.
package window

import java.util.function.Consumer
import kotlinx.coroutines.channels.SendChannel

class LayoutSender(kind: Int, val producer: Any?) : Consumer<Any?> {
    override fun accept(info: Any?) {
        (producer as SendChannel<Any?>).trySend(info)
    }
}
