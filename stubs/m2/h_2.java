// Stand-in for the media player's SubtitleExtractor: its samples (c), pending seek time (j) and track output.
package m2;

import java.util.ArrayList;

public final class h_2 {
    public final ArrayList<g_2> c = new ArrayList<>();
    public final ArrayList<g_2> output = new ArrayList<>();
    public long j = -9223372036854775807L;

    public void f(g_2 sample) {
        output.add(sample);
    }
}
