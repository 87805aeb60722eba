// Stand-in for the media player's track-selector parameters.
package k1;

public final class k_2 {
}
