// Stand-in for the media player's analytics-listener call chosen by kind; the analytics listener receives the event.
package analytics;

public final class CollectorEvent implements playback.ListenerSetEvent {
    public final int kind;

    public CollectorEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onEvent(this);
    }
}
