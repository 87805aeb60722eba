// Stand-in for the details a queued task receives: its key, its owner and the action run on arrival.
package tasks;

import ref.Handle;

public final class TaskInfo {
    public final Object key;
    public final Runnable action;
    public final Handle owner;

    public TaskInfo(Object key, Runnable action, Handle owner) {
        this.key = key;
        this.action = action;
        this.owner = owner;
    }

    public Object getKey() {
        return key;
    }
}
