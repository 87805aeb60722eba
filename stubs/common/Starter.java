// Stand-in for the media player's condition variable that a background step opens.
package common;

public final class Starter {
    public boolean opened;

    public synchronized void start() {
        opened = true;
        notifyAll();
    }
}
