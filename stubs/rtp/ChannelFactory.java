// Stand-in for the media player's RTP data channel factory; a factory has no fallback unless it gives one.
package rtp;

import java.io.IOException;

public interface ChannelFactory {
    DataChannel createChunkSource(int channelId) throws IOException;

    default ChannelFactory createLoader() {
        return null;
    }
}
