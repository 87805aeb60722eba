// Stand-in for the media player's RTP channel interleaved on the RTSP connection: its port is the
// interleaved channel number.
package rtp;

import datasource.SourceSpec;

public final class TransferChannel implements DataChannel {
    public final int channelNumber;

    public TransferChannel(SourceSpec spec) {
        this.channelNumber = spec.uri.getPort();
    }

    @Override
    public int getLocalPort() {
        return channelNumber;
    }
}
