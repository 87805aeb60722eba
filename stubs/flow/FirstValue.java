// Stand-in for a suspending source: read(continuation) reads the first value of flow.
package flow;

public final class FirstValue {
    public final kotlinx.coroutines.flow.Flow<?> flow;

    public FirstValue(kotlinx.coroutines.flow.Flow<?> flow) {
        this.flow = flow;
    }

    public Object read(Object c) {
        return kotlinx.coroutines.flow.FlowKt.first(flow, (kotlin.coroutines.Continuation) c);
    }
}
