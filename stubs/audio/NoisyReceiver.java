// Stand-in for the media player's becoming-noisy receiver: on the broadcast it posts kind 9 to its handler.
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import app.dispatch.DispatchRunnable;
import sync.ReceiverHolder;

public final class NoisyReceiver extends BroadcastReceiver {
    public final ReceiverHolder state;
    public final NoisyListener listener;
    public final Handler handler;

    public NoisyReceiver(ReceiverHolder state, NoisyListener listener, Handler handler) {
        this.state = state;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            handler.post(new DispatchRunnable(9, this));
        }
    }
}
