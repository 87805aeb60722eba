// Stand-in for an event sink: keeps the events it receives, in order.
package source;

import java.util.ArrayList;

public final class EventSink {
    public final ArrayList<util.Event> events = new ArrayList<>();

    public void onEvent(util.Event event) {
        events.add(event);
    }
}
