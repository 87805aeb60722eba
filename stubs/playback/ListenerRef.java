// Stand-in for the media player's decoder counters, whose monitor guards their updates.
package playback;

public final class ListenerRef {
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
