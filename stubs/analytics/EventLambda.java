// Stand-in for the media player's analytics listener callbacks, chosen by kind; the analytics listener receives the event.
package analytics;

public final class EventLambda implements playback.ListenerSetEvent {
    public final int kind;

    public EventLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onEvent(this);
    }
}
