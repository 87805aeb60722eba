// Stand-in for the media player's media-metrics listener: the playback stats it reports and the latest event.
package s0;

public final class i_2 implements b_2 {
    public media.Format o;
    public int w;
    public int y;
    public int z;
    public Object event;

    @Override
    public void onEvent(Object event) {
        this.event = event;
    }
}
