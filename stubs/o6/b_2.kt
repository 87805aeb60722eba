// Stand-in for the share plugin's share-result manager: q is set once answered, p is the result still waiting.
package o6

import java.util.concurrent.atomic.AtomicBoolean

class b_2 {
    @JvmField val q = AtomicBoolean()
    @JvmField var p: Any? = null
}
