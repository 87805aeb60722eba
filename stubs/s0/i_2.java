// Stand-in for the media player's media-metrics listener: the playback stats it reports.
package s0;

public final class i_2 implements b_2 {
    public k0.i0_2 o;
    public int w;
    public int y;
    public int z;
}
