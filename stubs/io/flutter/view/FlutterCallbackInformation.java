// Stand-in for the Flutter engine's callback registry: Dart callbacks known by their handle.
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> CALLBACKS = new HashMap<>();

    public FlutterCallbackInformation(long handle) {
        synchronized (CALLBACKS) {
            CALLBACKS.put(handle, this);
        }
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        synchronized (CALLBACKS) {
            return CALLBACKS.get(handle);
        }
    }
}
