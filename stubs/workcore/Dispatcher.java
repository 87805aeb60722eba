// Stand-in for the work library's Processor: its lock and execution listeners.
package workcore;

import java.util.ArrayList;

public final class Dispatcher {
    public final Object lock = new Object();
    public final ArrayList<Callback> listeners = new ArrayList<>();
}
