package app.dispatch;

import android.media.MediaCodec;
import java.util.LinkedHashSet;
import java.util.Set;

/** The codecs whose output loudness is managed together. */
public final class LoudnessController {
    public final Set<MediaCodec> codecs = new LinkedHashSet<>();

    public void addMediaCodec(MediaCodec codec) {
        codecs.add(codec);
    }
}
