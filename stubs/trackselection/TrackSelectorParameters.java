// Stand-in for the media player's track-selector parameters.
package trackselection;

public final class TrackSelectorParameters {
}
