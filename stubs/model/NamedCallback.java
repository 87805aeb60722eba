// Stand-in for the work manager plugin's work-info observer for one tag: logs the infos it is given.
package model;

import android.util.Log;

public final class NamedCallback {
    public final String name;

    public NamedCallback(String name, int kind) {
        this.name = name;
    }

    public void accept(Object workInfos) {
        Log.i("WorkInfos", name + " " + workInfos);
    }
}
