// Stand-in for an event dispatcher that hands each event to its consumers.
package events;

import common.Consumer;
import eventdata.Event;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Dispatcher {
    public final CopyOnWriteArrayList<Consumer> consumers = new CopyOnWriteArrayList<>();

    public void dispatch(Event event) {
        for (Consumer consumer : consumers) {
            consumer.accept(event);
        }
    }
}
