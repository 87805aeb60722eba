// Stand-in for the futures library's CallbackToFutureAdapter: a(resolver) is getFuture, and this
// is the future it hands out; cancelling it runs the completer's cancellation listeners.
package p;

import java.lang.ref.WeakReference;

public final class k_2 {
    public final h_2 q = new h_2();
    private final WeakReference<i_2> completer;

    private k_2(i_2 completer) {
        this.completer = new WeakReference<>(completer);
    }

    public static k_2 a(j_2 resolver) {
        i_2 completer = new i_2();
        k_2 future = new k_2(completer);
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.c(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.q.completeExceptionally(e);
        }
        return future;
    }

    public boolean cancel(boolean mayInterrupt) {
        i_2 owner = completer.get();
        boolean cancelled = q.cancel(mayInterrupt);
        if (cancelled && owner != null) {
            owner.a = null;
            owner.b = null;
            owner.c.complete(null);
        }
        return cancelled;
    }
}
