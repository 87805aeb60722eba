// Stand-in for the media player's AudioTrackInfo: one track of a group and its format support.
package k1;

public class h_2 {
    public final int rendererIndex;
    public final k0.t0_2 group;
    public final int trackIndex;
    public final k_2 parameters;
    public final int support;

    public h_2(int rendererIndex, k0.t0_2 group, int trackIndex, k_2 parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
