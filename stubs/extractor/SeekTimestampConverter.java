// Stand-in for the media player's seek timestamp converter: a time to a seek target.
package extractor;

public interface SeekTimestampConverter {
    long timeUsToTargetTime(long value);
}
