// Stand-in for the media player's SEI reader: its caption track outputs, each time to payload.
package extractor;

import java.util.Map;

public final class SeiReader {
    public final Map<Long, byte[]>[] outputs;

    public SeiReader(Map<Long, byte[]>[] outputs) {
        this.outputs = outputs;
    }
}
