// Stand-in for a Flutter platform view's flag setter, which needs the engine: records each flag it is set to.
package io.flutter.plugin.platform;

import java.util.ArrayList;

public final class PlatformViewFlag {
    public final ArrayList<Boolean> calls = new ArrayList<>();

    public void set(boolean flag) {
        calls.add(flag);
    }
}
