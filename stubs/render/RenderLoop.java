// Stand-in for a render loop: frame callbacks run by one dispatch, after which it is no longer busy.
package render;

import java.util.ArrayDeque;

public final class RenderLoop {
    public boolean busy;
    public boolean pending;
    public final ArrayDeque<Runnable> callbacks = new ArrayDeque<>();

    public void dispatch() {
        Runnable callback;
        while ((callback = callbacks.poll()) != null) {
            callback.run();
        }
        busy = false;
    }
}
