// Stand-in for the coroutines library's producer scope: keeps what is emitted, in order.
package flow;

import java.util.ArrayList;

public final class Sink {
    public final ArrayList<Object> emitted = new ArrayList<>();

    public void emit(Object value) {
        emitted.add(value);
    }
}
