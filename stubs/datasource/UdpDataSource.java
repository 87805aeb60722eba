// Stand-in for the media player's UDP data source.
package datasource;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public final class UdpDataSource {
    public DatagramSocket socket;

    public void open(SourceSpec spec) throws SourceException {
        try {
            // This stub never joins a multicast group, unlike the media player's source.
            socket = new DatagramSocket(new InetSocketAddress(spec.uri.getHost(), spec.uri.getPort()));
        } catch (SocketException e) {
            throw new SourceException(e);
        }
    }

    public int getLocalPort() {
        return socket.getLocalPort();
    }

    public void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
