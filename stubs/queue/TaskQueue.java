// Stand-in for a task queue: admitted tasks run one per key while their owner is active.
package queue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import tasks.QueuedTask;
import tasks.TaskInfo;
import tasks.TaskOwner;

public final class TaskQueue {
    public final HashSet<QueuedTask> waiting = new HashSet<>();
    public final HashSet<QueuedTask> tagIndex = new HashSet<>();
    public final HashMap<Object, QueuedTask> pendingByKey = new HashMap<>();
    public final ArrayList<QueuedTask> pending = new ArrayList<>();
    public QueuedTask current;

    public synchronized void tryRun(QueuedTask task) {
        TaskInfo info = task.dailyDigestQueue;
        if (!tagIndex.contains(task) || info == null || info.owner == null
                || !((TaskOwner) info.owner.target).isActive()) {
            return;
        }
        QueuedTask holder = pendingByKey.get(info.getKey());
        if (holder == null || holder == task) {
            pendingByKey.put(info.getKey(), task);
            tagIndex.remove(task);
            pending.add(task);
        }
    }
}
