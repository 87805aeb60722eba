// Stand-in for the media player's AudioTrackInfo: one track of a group and its format support.
package k1;

public class h_2 {
    public final int rendererIndex;
    public final int trackIndex;
    public final int support;

    public h_2(int rendererIndex, media.TrackGroup group, int trackIndex, k_2 parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.support = support;
    }
}
