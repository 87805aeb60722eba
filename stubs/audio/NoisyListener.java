// Stand-in for the player's component listener told when audio becomes noisy.
package audio;

import player.SessionOwner;

public final class NoisyListener {
    public final SessionOwner player;

    public NoisyListener(SessionOwner player) {
        this.player = player;
    }
}
