// Stand-in for a task waiting in a task queue.
package tasks;

public final class QueuedTask {
    public final Runnable action;
    public Runnable startAction;
    public TaskInfo dailyDigestQueue;

    public QueuedTask(Runnable action) {
        this.action = action;
    }
}
