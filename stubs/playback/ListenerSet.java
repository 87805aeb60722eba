// Stand-in for the media player's listener set: an event goes to every listener, and its flag is kept.
package playback;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final ArrayList<Integer> sentFlags = new ArrayList<>();

    public void release() {
        listeners.clear();
    }

    public void sendEvent(int eventFlag, ListenerSetEvent event) {
        sentFlags.add(eventFlag);
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
