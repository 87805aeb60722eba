// Stand-in for the futures library's CallbackToFutureAdapter.Completer: a tag, the future it
// completes, the future its cancellation listeners wait on, and whether a result was attempted.
package p;

public final class i_2 {
    public Object a;
    public k_2 b;
    public h_2 c = new h_2();
    public boolean d;

    public boolean a(Object value) {
        d = true;
        return done(b != null && b.q.complete(value));
    }

    public boolean b(Throwable error) {
        d = true;
        return done(b != null && b.q.completeExceptionally(error));
    }

    private boolean done(boolean set) {
        if (set) {
            a = null;
            b = null;
            c = null;
        }
        return set;
    }
}
