// Stand-in for the media player's ImageTrackInfo: one track of a group and its format support.
package trackselection;

public class ImageTrackInfo {
    public final int rendererIndex;
    public final int trackIndex;
    public final int support;

    public ImageTrackInfo(int rendererIndex, media.TrackGroup group, int trackIndex, TrackSelectorParameters parameters,
            int support) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.support = support;
    }
}
