// Stand-in for the media player's CueGroup.
package m0;

public final class c_2 {
}
