// Stand-in for the media player's Player.Listener: keeps the latest value of each callback.
package media;

import java.util.List;

/**
 * Unlike Player.Listener's empty default callbacks, each callback here stores its latest value.
 */
public class PlayerListener {
    public MediaMetadata metadata;
    public ListenerValue value;
    public text.CueGroup cueGroup;
    public ListenerInfo info;
    public List cues;
    public media.Listener videoSize;
    public Object event;

    public void onMediaMetadataChanged(MediaMetadata value) {
        metadata = value;
    }

    public void onValueChanged(ListenerValue value) {
        this.value = value;
    }

    public void onCues(text.CueGroup value) {
        cueGroup = value;
    }

    public void onInfoChanged(ListenerInfo value) {
        info = value;
    }

    public void onCues(List value) {
        cues = value;
    }

    public void onVideoSizeChanged(media.Listener value) {
        videoSize = value;
    }

    public void onEvent(Object value) {
        event = value;
    }
}
