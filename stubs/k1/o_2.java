// Stand-in for the media player's track-info factory of its default track selector.
package k1;

public interface o_2 {
    com.google.common.collect.ImmutableList b(int rendererIndex, media.TrackGroup group, int[] supports);
}
