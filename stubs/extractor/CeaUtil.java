// Stand-in for the media player's CeaUtil: hands the caption payloads of SEI messages to each track output.
package extractor;

import java.util.Arrays;
import java.util.Map;

public final class CeaUtil {
    // SEI payload type 4 (user data registered by ITU-T T.35) carries the captions; an output maps time to payload.
    public static void consume(long timeUs, mediautil.ParsableByteArray sei, Map<Long, byte[]>[] outputs) {
        while (sei.limit - sei.position > 1) {
            int type = value(sei);
            int size = value(sei);
            int next = sei.position + size;
            if (next > sei.limit) {
                break;
            }
            if (type == 4) {
                for (Map<Long, byte[]> output : outputs) {
                    output.put(timeUs, Arrays.copyOfRange(sei.data, sei.position, next));
                }
            }
            sei.position = next;
        }
    }

    private static int value(mediautil.ParsableByteArray sei) {
        int value = 0;
        int b;
        do {
            b = sei.data[sei.position++] & 0xFF;
            value += b;
        } while (b == 0xFF && sei.position < sei.limit);
        return value;
    }
}
