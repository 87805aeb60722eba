// Stand-in for a coroutine-backed coordinator that starts its block once while it has observers.
package sync;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.CoroutineContext;

public final class SyncCoordinator {
    public int observerCount;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final ScopeOwner scopeOwner;
    public final CoroutineContext coroutineContext;
    public final Runnable block;

    public SyncCoordinator(ScopeOwner scopeOwner, CoroutineContext coroutineContext, Runnable block) {
        this.scopeOwner = scopeOwner;
        this.coroutineContext = coroutineContext;
        this.block = block;
    }
}
