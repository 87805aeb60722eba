// Stand-in for the share plugin's share-success manager: isCalledBack is set once answered, pendingResult is the result
// still waiting.
package share

import java.util.concurrent.atomic.AtomicBoolean

class ShareSuccessManager {
    @JvmField val isCalledBack = AtomicBoolean()
    @JvmField var pendingResult: Any? = null
}
