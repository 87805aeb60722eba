// Stand-in for the media player: its context, audio-session state and play-when-ready state.
package player;

import android.content.Context;
import holder.StateHolder;

public final class SessionOwner {
    public final Context context;
    public final StateHolder sessionState;
    public boolean playWhenReady = true;
    public int playWhenReadyChangeReason;

    public SessionOwner(Context context, StateHolder sessionState) {
        this.context = context;
        this.sessionState = sessionState;
    }

    /**
     * Unlike the player, this only stores both values and notifies no listeners.
     */
    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = reason;
    }
}
