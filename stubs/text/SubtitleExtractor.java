// Stand-in for the media player's SubtitleExtractor: its samples, pending seek time and track output.
package text;

import java.util.ArrayList;

public final class SubtitleExtractor {
    public final ArrayList<SubtitleSample> samples = new ArrayList<>();
    public final ArrayList<SubtitleSample> output = new ArrayList<>();
    public long seekTimeUs = -9223372036854775807L;

    public void writeToOutput(SubtitleSample sample) {
        output.add(sample);
    }
}
