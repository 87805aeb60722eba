// Stand-in for the futures library's CallbackToFutureAdapter: getFuture(resolver) hands out this future, whose
// delegate the completer completes; cancelling it runs the completer's cancellation listeners.
package futures;

import java.lang.ref.WeakReference;

public final class CallbackToFutureAdapter {
    public final ResolvableFuture delegate = new ResolvableFuture();
    private final WeakReference<Completer> completer;

    private CallbackToFutureAdapter(Completer completer) {
        this.completer = new WeakReference<>(completer);
    }

    public static CallbackToFutureAdapter getFuture(Resolver resolver) {
        Completer completer = new Completer();
        CallbackToFutureAdapter future = new CallbackToFutureAdapter(completer);
        completer.future = future;
        completer.tag = resolver.getClass();
        try {
            Object tag = resolver.attachCompleter(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.delegate.completeExceptionally(e);
        }
        return future;
    }

    public boolean cancel(boolean mayInterrupt) {
        Completer owner = completer.get();
        // Unlike the library's future, a CompletableFuture ignores mayInterrupt, and its cancel
        // also returns true when it was already cancelled, so a second cancel runs this block
        // again.
        boolean cancelled = delegate.cancel(mayInterrupt);
        if (cancelled && owner != null) {
            owner.tag = null;
            owner.future = null;
            owner.cancellationFuture.complete(null);
        }
        return cancelled;
    }
}
