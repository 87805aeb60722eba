package app.dispatch;

import android.os.PowerManager;
import java.util.concurrent.atomic.AtomicReference;

// Acquires (mode 1) or releases (other modes) a wake lock manager's lock; result holds whether it is held.
public final class PendingComputation {
    public final AtomicReference<Object> result = new AtomicReference<>();
    public final int mode;

    public PendingComputation(int mode) {
        this.mode = mode;
    }

    public Object compute(power.WakeLockManager manager, int mode, long timeoutMs) {
        synchronized (manager) {
            PowerManager.WakeLock lock = manager.wakeLock;
            if (mode != 1) {
                if (lock.isHeld()) {
                    lock.release();
                }
            } else {
                lock.acquire();
            }
            return lock.isHeld();
        }
    }
}
