// Stand-in for the media player's subtitle extractor sample: its encoded cues.
package m2;

public final class g_2 {
    public final byte[] data;

    public g_2(long timeUs, byte[] data) {
        this.data = data;
    }
}
