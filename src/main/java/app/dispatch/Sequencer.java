package app.dispatch;

import java.util.ArrayDeque;

// Steps through queued delays; kind 0 of WorkerTask advances the queue and runs a step under the guard's lock.
public final class Sequencer {
    public final DelayQueue delayQueue = new DelayQueue();
    public final Guard listener;

    public Sequencer(Guard listener) {
        this.listener = listener;
    }

    // Pending delays; advance() takes the next one and adds it to the elapsed time.
    public static final class DelayQueue {
        public final ArrayDeque<Long> delays = new ArrayDeque<>();
        public long elapsedMs;

        public void advance() {
            Long next = delays.poll();
            if (next != null) {
                elapsedMs += next;
            }
        }
    }
}
