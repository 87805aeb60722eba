// Stand-in for the media player's analytics listener callbacks, chosen by kind; the analytics listener receives the event.
package analytics;

public final class EventLambda implements n0.j_2 {
    public final int kind;

    public EventLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((s0.b_2) listener).onEvent(this);
    }
}
