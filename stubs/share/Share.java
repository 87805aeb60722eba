// Stand-in for the share plugin's Share: its context, the current activity (preferred when set),
// and the dispatcher its share sheet is prepared on.
package share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Share {
    public final Context context;
    public Activity activity;
    public final Object dispatcher;

    public Share(Context context, Activity activity, Object dispatcher) {
        this.context = context;
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    public static void startActivity(Share share, Intent intent) {
        if (share.activity != null) {
            share.activity.startActivity(intent);
        } else {
            share.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
