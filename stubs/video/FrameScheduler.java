// Stand-in for the video frame scheduler: queued frame releases, run in order by a drain.
package video;

import java.util.ArrayDeque;

public final class FrameScheduler {
    public final ArrayDeque<Runnable> frames = new ArrayDeque<>();

    public void drain() {
        Runnable frame;
        while ((frame = frames.poll()) != null) {
            frame.run();
        }
    }
}
