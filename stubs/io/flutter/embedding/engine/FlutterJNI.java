// Stand-in for the Flutter engine's JNI host, which can't be had here: records what it is asked.
package io.flutter.embedding.engine;

import java.util.ArrayList;

public final class FlutterJNI {
    public final ArrayList<String> calls = new ArrayList<>();

    public void prefetchDefaultFontManager() {
        calls.add("prefetchDefaultFontManager");
    }
}
