// Stand-in for the media player's FlacStreamMetadata: e the sample rate, j the total samples.
package p1;

public final class v {
    public final int e;
    public final long j;

    public v(int sampleRate, long totalSamples) {
        this.e = sampleRate;
        this.j = totalSamples;
    }
}
