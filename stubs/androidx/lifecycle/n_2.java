// Stand-in for AndroidX LifecycleRegistry: moves to each event's state and records the events it handled.
package androidx.lifecycle;

import java.util.ArrayList;

public final class n_2 {
    public int state = 4;
    public final ArrayList<f_2> events = new ArrayList<>();

    public void c(f_2 event) {
        if (event.state != state) {
            state = event.state;
            events.add(event);
        }
    }
}
