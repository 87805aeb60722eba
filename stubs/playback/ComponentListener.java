// Stand-in for the media player's component listener, inner to the player state it reports for.
package playback;

public final class ComponentListener {
    public final PlayerState player;

    public ComponentListener(PlayerState player) {
        this.player = player;
    }
}
