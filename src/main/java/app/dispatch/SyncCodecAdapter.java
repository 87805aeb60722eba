package app.dispatch;

import android.media.MediaCodec;

/** A started codec used synchronously, registered with the loudness controller when there is one. */
public final class SyncCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;
    public final LoudnessController loudnessController;

    public SyncCodecAdapter(MediaCodec codec, LoudnessController loudnessController) {
        this.codec = codec;
        this.loudnessController = loudnessController;
        if (loudnessController != null) {
            loudnessController.addMediaCodec(codec);
        }
    }
}
