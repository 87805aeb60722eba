// Stand-in for the media player's outer player object that holds its internal state.
package playback;

public final class PlayerWrapper {
    public final PlayerState state;

    public PlayerWrapper(PlayerState state) {
        this.state = state;
    }
}
