package app.dispatch;

import android.media.MediaCodec;

/** A started codec used synchronously, registered with the loudness controller when there is one. */
public final class SyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SyncCodecAdapter(MediaCodec codec, LoudnessController loudnessController) {
        this.codec = codec;
        if (loudnessController != null) {
            loudnessController.addMediaCodec(codec);
        }
    }
}
