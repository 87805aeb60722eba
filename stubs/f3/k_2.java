// Stand-in for a suspending source: a reads the first value of flow p.
package f3;

public final class k_2 {
    public final kotlinx.coroutines.flow.Flow<?> p;

    public k_2(kotlinx.coroutines.flow.Flow<?> p) {
        this.p = p;
    }

    public Object a(Object c) {
        return kotlinx.coroutines.flow.FlowKt.first(p, (kotlin.coroutines.Continuation) c);
    }
}
