// Stand-in for the futures library's ResolvableFuture; a(listener, executor) is addListener.
package p;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class h_2 extends CompletableFuture<Object> {
    public void a(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
