// Stand-in for AndroidX ProcessLifecycleOwner: started (a) and resumed (b) activity counts, pause (c) and
// stop (d) sent flags, and its lifecycle registry (f).
package androidx.lifecycle;

public final class y_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final n_2 f = new n_2();
}
