// Stand-in for the lifecycle library's MediatorLiveData.Source: a source LiveData (a) and its observer (b).
package androidx.lifecycle;

import java.util.function.Consumer;

public final class s_2 implements Consumer<Object> {
    public final LiveData a;
    public final Consumer<Object> b;
    private int version = -1;

    public s_2(LiveData a, Consumer<Object> b) {
        this.a = a;
        this.b = b;
    }

    void plug() {
        a.observeForever(this);
    }

    @Override
    public void accept(Object value) {
        if (version != a.version) {
            version = a.version;
            b.accept(value);
        }
    }
}
