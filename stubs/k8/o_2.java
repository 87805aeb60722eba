// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal there): the state of a job that failed.
package k8;

public final class o_2 extends kotlinx.coroutines.CompletedExceptionally {
    public o_2(Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
