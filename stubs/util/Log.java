// Stand-in for the work library's Logger.
package util;

public final class Log {
    public static void warn(String message) {
        android.util.Log.w("WM-WorkManager", message);
    }
}
