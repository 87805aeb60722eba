// Stand-in for the media player's analytics-listener call chosen by kind; the analytics listener receives the event.
package analytics;

public final class CollectorEvent implements n0.j_2 {
    public final int kind;

    public CollectorEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((s0.b_2) listener).onEvent(this);
    }
}
