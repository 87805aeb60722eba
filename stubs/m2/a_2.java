// Stand-in for the media player's CuesWithTiming: cues a from start b for duration c, ending at d.
package m2;

import java.util.List;

public final class a_2 {
    public final List a;
    public final long b;
    public final long c;
    public final long d;

    public a_2(List cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
        this.d = durationUs == -9223372036854775807L ? durationUs : startTimeUs + durationUs;
    }
}
