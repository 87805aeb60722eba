// Stand-in for kotlinx.coroutines' FlowCollector under its generated name: j emits a value.
package n8;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface h_2 extends FlowCollector<Object> {
    default Object j(Object value, Object c) {
        return emit(value, (Continuation) c);
    }

    static h_2 of(FlowCollector c) {
        return c instanceof h_2 ? (h_2) c : c::emit;
    }
}
