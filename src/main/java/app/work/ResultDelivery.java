package app.work;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Runs source and passes its value to listener.a, or any throwable to listener.b.
 */
public final class ResultDelivery implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;
    public final p.i_2 listener;
    public final Function0<?> source;

    public ResultDelivery(AtomicBoolean flag, p.i_2 listener, Function0<?> source, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                p.i_2 target = this.listener;
                Function0<?> supplier = this.source;
                // Deliver only while the flag has not been set.
                if (!this.flag.get()) {
                    try {
                        // A throwable from target.a is also routed to target.b, not only one from
                        // supplier.invoke().
                        target.a(supplier.invoke());
                    } catch (Throwable e) {
                        target.b(e);
                    }
                }
                return;
            }
            // Behaves the same as kind 0.
            default: {
                p.i_2 target = this.listener;
                Function0<?> supplier = this.source;
                if (!this.flag.get()) {
                    try {
                        target.a(supplier.invoke());
                    } catch (Throwable e) {
                        target.b(e);
                    }
                }
                return;
            }
        }
    }
}
