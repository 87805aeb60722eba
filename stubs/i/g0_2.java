// Stand-in for the share plugin's Share: its context, the current activity (preferred when set),
// and the dispatcher its share sheet is prepared on.
package i;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class g0_2 {
    public final Context a;
    public Activity b;
    public final Object e;

    public g0_2(Context a, Activity b, Object e) {
        this.a = a;
        this.b = b;
        this.e = e;
    }

    public static void a(g0_2 share, Intent intent) {
        if (share.b != null) {
            share.b.startActivity(intent);
        } else {
            share.a.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
