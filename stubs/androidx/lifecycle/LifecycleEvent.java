// Stand-in for AndroidX Lifecycle.Event, each with the state it leads to (2 created, 3 started).
package androidx.lifecycle;

public enum LifecycleEvent {
    ON_PAUSE(3), ON_STOP(2);

    public final int state;

    LifecycleEvent(int state) {
        this.state = state;
    }
}
