// Stand-in for the audio sink's count of audio-track releases still pending.
package audiosink;

public final class SinkTracker {
    public int pendingCount;
}
