// Stand-in for the block that unregisters a window-layout consumer from the tracker's backend.
package window

import java.util.function.Consumer

class UnregisterLayoutCallback(kind: Int, val tracker: Any?, val consumer: Any?) : () -> Unit {
    override fun invoke() = (tracker as WindowInfoTracker).windowBackend.unregisterLayoutChangeCallback(consumer as Consumer<Any?>)
}
