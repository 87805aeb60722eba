// Stand-in for the media player's connectivity broadcast receiver.
package tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.dispatch.WorkerTask;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object listener;

    public ConnectivityReceiver(int kind, Object listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new WorkerTask(19, this, context).run();
    }
}
