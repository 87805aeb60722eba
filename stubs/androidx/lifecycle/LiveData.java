// Stand-in for the lifecycle library's LiveData: hands each new value to its active observers on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public abstract class LiveData {
    public final collection.LinkedMap observers = new collection.LinkedMap();
    public int activeCount;
    private final Handler main = new Handler(Looper.getMainLooper());
    int version = -1;
    private Object value;

    protected abstract void onActive();

    public static void assertMainThread(String method) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    public void observeForever(Consumer<Object> observer) {
        assertMainThread("observeForever");
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(this, observer);
        if (observers.putIfAbsent(observer, wrapper) == null) {
            wrapper.activeStateChanged(true);
        }
    }

    /**
     * Posts a setValue for every call, unlike LiveData, which delivers only the last of the values
     * posted before it runs.
     */
    public void postValue(Object v) {
        main.post(() -> setValue(v));
    }

    void setValue(Object v) {
        assertMainThread("setValue");
        version++;
        value = v;
        for (collection.LinkedEntry e = observers.start; e != null; e = e.next) {
            considerNotify((AlwaysActiveObserver) e.value);
        }
    }

    void considerNotify(AlwaysActiveObserver w) {
        if (w.active && w.version < version) {
            w.version = version;
            w.observer.accept(value);
        }
    }

    /**
     * Unlike LiveData, dropping to zero calls no onInactive.
     */
    void changeActiveCounter(int change) {
        int before = activeCount;
        activeCount += change;
        if (before == 0 && activeCount > 0) {
            onActive();
        }
    }
}
