// Stand-in for the media player's SEI reader: L are its caption track outputs, each time to payload.
package j2;

import java.util.Map;

public final class n_2 {
    public final Map<Long, byte[]>[] L;

    public n_2(Map<Long, byte[]>[] outputs) {
        this.L = outputs;
    }
}
