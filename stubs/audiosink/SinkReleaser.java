// Stand-in for the audio sink's asynchronous track release: flushes and releases the track, then opens
// the condition waiters block on.
package audiosink;

import android.media.AudioTrack;
import android.os.ConditionVariable;

public final class SinkReleaser {
    public final AudioTrack track;
    public final ConditionVariable released = new ConditionVariable();

    public SinkReleaser(AudioTrack track) {
        this.track = track;
    }

    public static void release(SinkReleaser releaser) {
        try {
            releaser.track.flush();
            releaser.track.release();
        } finally {
            releaser.released.open();
        }
    }
}
