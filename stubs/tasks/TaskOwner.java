// Stand-in for the owner of queued tasks, active until it is stopped.
package tasks;

public final class TaskOwner {
    public boolean active = true;

    public boolean isActive() {
        return active;
    }
}
