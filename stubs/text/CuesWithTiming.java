// Stand-in for the media player's CuesWithTiming: cues from a start time for a duration, and when they end.
package text;

import java.util.List;

public final class CuesWithTiming {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public CuesWithTiming(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.endTimeUs = durationUs == -9223372036854775807L ? durationUs : startTimeUs + durationUs;
    }
}
