// Stand-in for the media player's video renderer event dispatcher, which passes video sizes to its listener.
package bridge;

public final class FrameHandler {
    public final PlayerHolder listener;

    public FrameHandler(PlayerHolder listener) {
        this.listener = listener;
    }
}
