// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal there): the state of a job that failed.
package coroutines;

public final class CompletedExceptionally extends kotlinx.coroutines.CompletedExceptionally {
    public CompletedExceptionally(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
