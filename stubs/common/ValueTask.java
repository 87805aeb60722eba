// Stand-in for the media player's state-handler step that publishes a new state on the callback thread.
package common;

import holder.StateHolder;

public final class ValueTask implements Runnable {
    public final StateHolder holder;
    public final Object value;

    public ValueTask(StateHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        holder.published = value;
    }
}
