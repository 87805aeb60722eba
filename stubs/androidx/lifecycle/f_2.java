// Stand-in for AndroidX Lifecycle.Event, each with the state it leads to (2 created, 3 started).
package androidx.lifecycle;

public enum f_2 {
    ON_PAUSE(3), ON_STOP(2);

    public final int state;

    f_2(int state) {
        this.state = state;
    }
}
