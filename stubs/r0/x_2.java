// Stand-in for the media player's component listener, inner to the player state it reports for.
package r0;

public final class x_2 {
    public final playback.PlayerState a;

    public x_2(playback.PlayerState a) {
        this.a = a;
    }
}
