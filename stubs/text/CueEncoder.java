// Stand-in for the media player's CueEncoder: cues and duration to sample bytes.
package text;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class CueEncoder {
    public static byte[] encode(long durationUs, List cues) {
        StringBuilder text = new StringBuilder().append(durationUs);
        for (Object cue : cues) {
            text.append('\n').append(cue);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
