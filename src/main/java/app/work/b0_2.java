package app.work;

import android.util.Log;

// The work library's logger: tags carry the "WM-" prefix and fit Android's 23-character limit.
public final class b0_2 {
    private static final b0_2 INSTANCE = new b0_2();

    public static b0_2 e() {
        return INSTANCE;
    }

    public static String g(String tag) {
        return "WM-" + (tag.length() >= 20 ? tag.substring(0, 20) : tag);
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void b(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
