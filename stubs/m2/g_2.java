// Stand-in for the media player's subtitle extractor sample: its time and encoded cues.
package m2;

public final class g_2 {
    public final long timeUs;
    public final byte[] data;

    public g_2(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
