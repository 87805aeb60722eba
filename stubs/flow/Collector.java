// Stand-in for kotlinx.coroutines' FlowCollector as compiled code calls it: emit(value, continuation) emits a value.
package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface Collector extends FlowCollector<Object> {
    default Object emit(Object value, Object c) {
        return emit(value, (Continuation) c);
    }

    static Collector of(FlowCollector c) {
        return c instanceof Collector ? (Collector) c : c::emit;
    }
}
