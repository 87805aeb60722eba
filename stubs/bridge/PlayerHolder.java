// Stand-in for the media player's component listener, which hands renderer events to the player.
package bridge;

import app.dispatch.WorkerTask;
import media.Listener;
import playback.PlayerWrapper;

public final class PlayerHolder {
    public final PlayerWrapper player;

    public PlayerHolder(PlayerWrapper player) {
        this.player = player;
    }

    public void update(Listener videoSize) {
        new WorkerTask(24, this, videoSize).run();
    }
}
