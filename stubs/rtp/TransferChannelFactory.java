// Stand-in for the media player's factory of RTP channels interleaved on the RTSP connection.
package rtp;

import media.RtpSupport;

public final class TransferChannelFactory implements ChannelFactory {
    @Override
    public DataChannel createChunkSource(int channelId) {
        return new TransferChannel(RtpSupport.specForPort(channelId * 2));
    }
}
