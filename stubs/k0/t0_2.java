// Stand-in for the media player's TrackGroup: a is its number of tracks.
package k0;

public final class t0_2 {
    public final int a;

    public t0_2(i0_2... formats) {
        this.a = formats.length;
    }
}
