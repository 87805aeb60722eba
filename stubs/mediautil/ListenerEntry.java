// Stand-in for the network-type observer's entry for one weakly held listener.
package mediautil;

import common.ConnectivityListener;
import java.lang.ref.WeakReference;

public final class ListenerEntry {
    public final WeakReference<Object> listenerRef;
    public final ConnectivityListener observer;

    public ListenerEntry(Object listener, ConnectivityListener observer) {
        this.listenerRef = new WeakReference<>(listener);
        this.observer = observer;
    }
}
