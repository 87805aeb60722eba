/*
 * Sets the shared AtomicBoolean to true on every run, whatever the kind; on cancellation this
 * makes a later ResultDelivery sharing the flag skip delivery.
 */
package app.work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelFlagSetter implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public CancelFlagSetter(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.flag.set(true);
                break;
            default:
                this.flag.set(true);
        }

    }
}
