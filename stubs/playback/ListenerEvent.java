// Stand-in for the media player's video-size-changed listener call.
package playback;

import media.Listener;

public final class ListenerEvent implements n0.j_2 {
    public final Listener videoSize;

    public ListenerEvent(Listener videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void a(Object listener) {
        ((media.PlayerListener) listener).onVideoSizeChanged(videoSize);
    }
}
