// Stand-in for the media player's CueEncoder: cues and duration to sample bytes.
package i1;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class m_2 {
    public static byte[] q(long durationUs, List cues) {
        StringBuilder text = new StringBuilder().append(durationUs);
        for (Object cue : cues) {
            text.append('\n').append(cue);
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
