// Stand-in for the owner of a coroutine scope.
package sync;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeOwner {
    private final CoroutineScope scope;

    public ScopeOwner(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineScope getScope() {
        return scope;
    }
}
