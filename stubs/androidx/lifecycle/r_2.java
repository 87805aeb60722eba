// Stand-in for the lifecycle library's LiveData.assertMainThread.
package androidx.lifecycle;

import android.os.Looper;

public final class r_2 {
    public static void a(String method) {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }
}
