// Stand-in for the audio sink's asynchronous track release: flushes and releases the track.
package audiosink;

import android.media.AudioTrack;

public final class SinkReleaser {
    public final AudioTrack track;

    public SinkReleaser(AudioTrack track) {
        this.track = track;
    }

    public static void release(SinkReleaser releaser) {
        releaser.track.flush();
        releaser.track.release();
    }
}
