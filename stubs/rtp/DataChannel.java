// Stand-in for the media player's RTP data channel.
package rtp;

public interface DataChannel {
    int getLocalPort();
}
