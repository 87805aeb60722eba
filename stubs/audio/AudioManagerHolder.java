// Stand-in for the media player's audio-manager holder, filled in on a background thread.
package audio;

import android.media.AudioManager;

public final class AudioManagerHolder {
    public static AudioManager audioManager;
}
