// Stand-in for the media player's Log wrapper.
package mediautil;

import android.util.Log;

public final class MediaLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
