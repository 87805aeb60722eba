// Stand-in for the media player's network-type observer: keeps the last type reported and tells each
// registered listener of a change on the main thread.
package common;

import android.os.Handler;
import android.os.Looper;
import app.dispatch.DispatchRunnable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import mediautil.ListenerEntry;

public final class ConnectivityListener {
    public int networkType;
    public final List<ListenerEntry> entries = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized int getNetworkType() {
        return networkType;
    }

    // A new listener hears the current type at once.
    public void register(Object listener) {
        ListenerEntry entry = new ListenerEntry(listener, this);
        entries.add(entry);
        mainHandler.post(new DispatchRunnable(12, entry));
    }

    public void onNetworkType(int networkType) {
        synchronized (this) {
            if (this.networkType == networkType) {
                return;
            }
            this.networkType = networkType;
        }
        for (ListenerEntry entry : entries) {
            mainHandler.post(new DispatchRunnable(12, entry));
        }
    }
}
