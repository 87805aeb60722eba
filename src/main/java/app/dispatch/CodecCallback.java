package app.dispatch;

import java.util.ArrayDeque;

// The asynchronous codec's callback state: buffers the codec made available, cleared by a flush.
public final class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();

    public void flush() {
        availableInputBuffers.clear();
    }
}
