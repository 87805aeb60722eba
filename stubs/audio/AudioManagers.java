// Stand-in for the media player's audio-manager helper.
package audio;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagers {
    public static AudioManager get(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
