// Stand-in for the media player's state update function.
package playback;

import java.util.function.UnaryOperator;

public final class StateUpdate {
    public final UnaryOperator<Object> function;

    public StateUpdate(UnaryOperator<Object> function) {
        this.function = function;
    }

    public Object apply(Object state) {
        return function.apply(state);
    }
}
