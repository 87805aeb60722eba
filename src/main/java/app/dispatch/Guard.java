package app.dispatch;

import java.util.ArrayDeque;

// Holds actions that run, in order, when process() is called under its lock.
public final class Guard {
    public final Object lock = new Object();
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public void process() {
        Runnable next;
        while ((next = pending.poll()) != null) {
            next.run();
        }
    }
}
