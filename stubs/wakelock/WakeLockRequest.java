// Stand-in for the media player's request to change the wake lock, naming the manager it goes to.
package wakelock;

public final class WakeLockRequest {
    public final Object manager;

    public WakeLockRequest(Object manager) {
        this.manager = manager;
    }
}
