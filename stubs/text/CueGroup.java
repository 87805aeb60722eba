// Stand-in for the media player's CueGroup.
package text;

public final class CueGroup {
}
