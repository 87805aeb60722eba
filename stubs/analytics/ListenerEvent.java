// Stand-in for the media player's player-listener call chosen by kind; the listener receives the event.
package analytics;

public final class ListenerEvent implements n0.j_2 {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        ((media.PlayerListener) listener).onEvent(this);
    }
}
