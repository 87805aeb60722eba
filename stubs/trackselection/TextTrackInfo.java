// Stand-in for the media player's TextTrackInfo: one track of a group, its format support and the two strings
// its factory hands on.
package trackselection;

public final class TextTrackInfo {
    public final int rendererIndex;
    public final int trackIndex;
    public final int support;
    public final String sessionId;
    public final String trackId;

    public TextTrackInfo(int rendererIndex, media.TrackGroup group, int trackIndex, TrackSelectorParameters parameters,
            int support, String sessionId, String trackId) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.support = support;
        this.sessionId = sessionId;
        this.trackId = trackId;
    }
}
