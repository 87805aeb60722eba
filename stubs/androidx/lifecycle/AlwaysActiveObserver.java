// Stand-in for the lifecycle library's LiveData.AlwaysActiveObserver: activeStateChanged(true) makes the
// observer active.
package androidx.lifecycle;

import java.util.function.Consumer;

public final class AlwaysActiveObserver {
    final LiveData owner;
    final Consumer<Object> observer;
    boolean active;
    int version = -1;

    public AlwaysActiveObserver(LiveData owner, Consumer<Object> observer) {
        this.owner = owner;
        this.observer = observer;
    }

    public void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        owner.changeActiveCounter(newActive ? 1 : -1);
        if (newActive) {
            // Unlike the library, which goes through dispatchingValue, this calls considerNotify
            // directly.
            owner.considerNotify(this);
        }
    }
}
