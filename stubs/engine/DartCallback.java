// Stand-in for the Flutter embedding's DartCallback (kind 20: assets, bundle path, callback) and, through
// injector(), its injector singleton.
package engine;

import android.content.res.AssetManager;
import io.flutter.view.FlutterCallbackInformation;

public final class DartCallback {
    private static volatile DartCallback injector;
    public final String bundlePath;
    public final FlutterCallbackInformation callback;

    public DartCallback(AssetManager assets, String bundlePath, FlutterCallbackInformation callback, int kind) {
        this.bundlePath = bundlePath;
        this.callback = callback;
    }

    public static DartCallback injector() {
        if (injector == null) {
            synchronized (DartCallback.class) {
                if (injector == null) {
                    injector = new DartCallback(null, null, null, 0);
                }
            }
        }
        return injector;
    }
}
