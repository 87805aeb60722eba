// Stand-in for AndroidX ProcessLifecycleOwner: started and resumed activity counts, pause and stop sent flags, and
// its lifecycle registry.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
