// Stand-in for the futures library's CallbackToFutureAdapter.Completer: a tag, the future it
// completes, the future its cancellation listeners wait on, and whether a result was attempted.
package futures;

public final class Completer {
    public Object tag;
    public CallbackToFutureAdapter future;
    public ResolvableFuture cancellationFuture = new ResolvableFuture();
    public boolean attemptedSetting;

    public boolean set(Object value) {
        attemptedSetting = true;
        return done(future != null && future.delegate.complete(value));
    }

    public boolean setException(Throwable error) {
        attemptedSetting = true;
        return done(future != null && future.delegate.completeExceptionally(error));
    }

    private boolean done(boolean set) {
        if (set) {
            tag = null;
            future = null;
            cancellationFuture = null;
        }
        return set;
    }
}
