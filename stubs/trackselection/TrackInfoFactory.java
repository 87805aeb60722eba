// Stand-in for the media player's track-info factory of its default track selector.
package trackselection;

public interface TrackInfoFactory {
    com.google.common.collect.ImmutableList create(int rendererIndex, media.TrackGroup group, int[] supports);
}
