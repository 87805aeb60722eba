// Stand-in for the media player's SEI message consumer.
package extractor;

public interface SeiConsumer {
    void consume(long presentationTimeUs, mediautil.ParsableByteArray seiBuffer);
}
