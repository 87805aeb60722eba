// Stand-in for the media player's video-size-changed listener call.
package playback;

import media.Listener;

public final class ListenerEvent implements ListenerSetEvent {
    public final Listener videoSize;

    public ListenerEvent(Listener videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Object listener) {
        ((media.PlayerListener) listener).onVideoSizeChanged(videoSize);
    }
}
