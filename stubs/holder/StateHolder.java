// Stand-in for the media player's background-thread state handler.
package holder;

import common.HandlerWrapper;

public final class StateHolder {
    public Object value;
    public Object published;
    public final Object callbackHandler;

    public StateHolder(Object value, HandlerWrapper callbackHandler) {
        this.value = value;
        this.callbackHandler = callbackHandler;
    }
}
