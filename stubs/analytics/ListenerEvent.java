// Stand-in for the media player's player-listener call chosen by kind; the listener receives the event.
package analytics;

public final class ListenerEvent implements playback.ListenerSetEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((media.PlayerListener) listener).onEvent(this);
    }
}
