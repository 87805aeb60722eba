// Stand-in for the Flutter embedding's DartCallback (kind 20: assets, bundle path, callback) and, through
// J(), its injector singleton.
package androidx.lifecycle;

import android.content.res.AssetManager;
import io.flutter.view.FlutterCallbackInformation;

public final class d0_2 {
    private static volatile d0_2 injector;
    public final String bundlePath;
    public final FlutterCallbackInformation callback;

    public d0_2(AssetManager assets, String bundlePath, FlutterCallbackInformation callback, int kind) {
        this.bundlePath = bundlePath;
        this.callback = callback;
    }

    public static d0_2 J() {
        if (injector == null) {
            synchronized (d0_2.class) {
                if (injector == null) {
                    injector = new d0_2(null, null, null, 0);
                }
            }
        }
        return injector;
    }
}
