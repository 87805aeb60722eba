// Stand-in for the media player's loader error action.
package upstream;

public final class LoadErrorAction {
}
