// Stand-in for the media player's analytics listener callbacks, chosen by kind; the listener receives the event.
package analytics;

import common.Consumer;

public final class EventLambda implements n0.j_2 {
    public final int kind;

    public EventLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((Consumer) listener).accept(this);
    }
}
