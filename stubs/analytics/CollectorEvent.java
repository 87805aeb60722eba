// Stand-in for the media player's analytics-listener call chosen by kind; the listener receives the event.
package analytics;

import common.Consumer;

public final class CollectorEvent implements n0.j_2 {
    public final int kind;

    public CollectorEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((Consumer) listener).accept(this);
    }
}
