package app.work;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Runs source and passes its value to listener.set, or any throwable to listener.setException.
 */
public final class ResultDelivery implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;
    public final futures.Completer listener;
    public final Function0<?> source;

    public ResultDelivery(AtomicBoolean flag, futures.Completer listener, Function0<?> source, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                futures.Completer target = this.listener;
                Function0<?> supplier = this.source;
                // Deliver only while the flag has not been set.
                if (!this.flag.get()) {
                    try {
                        // A throwable from target.set is also routed to target.setException, not only
                        // one from supplier.invoke().
                        target.set(supplier.invoke());
                    } catch (Throwable e) {
                        target.setException(e);
                    }
                }
                return;
            }
            // Behaves the same as kind 0.
            default: {
                futures.Completer target = this.listener;
                Function0<?> supplier = this.source;
                if (!this.flag.get()) {
                    try {
                        target.set(supplier.invoke());
                    } catch (Throwable e) {
                        target.setException(e);
                    }
                }
                return;
            }
        }
    }
}
