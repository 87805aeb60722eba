// Stand-in for the lifecycle library's MediatorLiveData.Source: a source LiveData and its observer.
package androidx.lifecycle;

import java.util.function.Consumer;

public final class MediatorSource implements Consumer<Object> {
    public final LiveData liveData;
    public final Consumer<Object> observer;
    private int version = -1;

    public MediatorSource(LiveData liveData, Consumer<Object> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    void plug() {
        liveData.observeForever(this);
    }

    @Override
    public void accept(Object value) {
        if (version != liveData.version) {
            version = liveData.version;
            observer.accept(value);
        }
    }
}
