// Stand-in for the media player's loader: the action that stops retrying a failed load.
package upstream;

public final class Loader {
    public static final LoadErrorAction ERROR_ACTION = new LoadErrorAction();
}
