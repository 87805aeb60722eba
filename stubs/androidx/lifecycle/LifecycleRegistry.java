// Stand-in for AndroidX LifecycleRegistry: moves to each event's state and records the events it handled.
package androidx.lifecycle;

import java.util.ArrayList;

public final class LifecycleRegistry {
    public int state = 4;
    public final ArrayList<LifecycleEvent> events = new ArrayList<>();

    public void handleLifecycleEvent(LifecycleEvent event) {
        if (event.state != state) {
            state = event.state;
            events.add(event);
        }
    }
}
