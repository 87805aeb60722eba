// Stand-in for the media player's loader callback.
package upstream;

import java.io.IOException;

/**
 * Unlike the media player's generic Loader.Callback, this takes any Loadable.
 */
public interface LoaderCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
