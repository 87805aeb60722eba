// Stand-in for the lifecycle library's LiveData: hands each new value to its active observers on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public abstract class LiveData {
    public final collection.LinkedMap b = new collection.LinkedMap();
    public int c;
    private final Handler main = new Handler(Looper.getMainLooper());
    int version = -1;
    private Object value;

    protected abstract void onActive();

    public void observeForever(Consumer<Object> observer) {
        r_2.a("observeForever");
        q_2 wrapper = new q_2(this, observer);
        if (b.putIfAbsent(observer, wrapper) == null) {
            wrapper.a(true);
        }
    }

    public void postValue(Object v) {
        main.post(() -> setValue(v));
    }

    void setValue(Object v) {
        r_2.a("setValue");
        version++;
        value = v;
        for (collection.LinkedEntry e = b.start; e != null; e = e.next) {
            considerNotify((q_2) e.value);
        }
    }

    void considerNotify(q_2 w) {
        if (w.active && w.version < version) {
            w.version = version;
            w.observer.accept(value);
        }
    }

    void changeActiveCounter(int change) {
        int before = c;
        c += change;
        if (before == 0 && c > 0) {
            onActive();
        }
    }
}
