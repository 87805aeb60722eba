// Stand-in for the media player's RTP channel over a UDP data source.
package rtp;

import datasource.UdpDataSource;

public final class UdpChannel implements DataChannel {
    public final UdpDataSource dataSource = new UdpDataSource();
    public UdpChannel rtcpChannel;

    @Override
    public int getLocalPort() {
        return dataSource.getLocalPort();
    }

    public void close() {
        dataSource.close();
        if (rtcpChannel != null) {
            rtcpChannel.close();
        }
    }
}
