// Stand-in for a Flutter platform view, which needs the engine: records each e(flag) it is asked.
package io.flutter.plugin.platform;

import java.util.ArrayList;

public final class u_2 {
    public final ArrayList<Boolean> calls = new ArrayList<>();

    public void e(boolean flag) {
        calls.add(flag);
    }
}
