// Stand-in for the media player's media-source event dispatcher: the window index it reports for.
package source;

public final class MediaSourceEventDispatcher {
    public final int windowIndex;

    public MediaSourceEventDispatcher(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}
