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
                // Deliver only while the flag has not been set.
                if (!this.flag.get()) {
                    try {
                        // A throwable from listener.set is also routed to listener.setException, not only
                        // one from source.invoke().
                        listener.set(source.invoke());
                    } catch (Throwable e) {
                        listener.setException(e);
                    }
                }
                return;
            }
            // Behaves the same as kind 0.
            default: {
                if (!this.flag.get()) {
                    try {
                        listener.set(source.invoke());
                    } catch (Throwable e) {
                        listener.setException(e);
                    }
                }
                return;
            }
        }
    }
}
