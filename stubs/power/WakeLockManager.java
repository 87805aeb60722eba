// Stand-in for the media player's wake-lock manager: a partial wake lock held while media sources play.
package power;

import android.content.Context;
import android.os.PowerManager;
import java.util.ArrayList;
import playback.MediaSource;

public final class WakeLockManager {
    public final PowerManager.WakeLock wakeLock;
    public final Object owner;
    public final ArrayList<MediaSource> sources = new ArrayList<>();

    public WakeLockManager(Context context, Object owner) {
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
            .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
        wakeLock.setReferenceCounted(false);
        this.owner = owner;
    }

    /**
     * Unlike the player's manager, this acquires the lock on every registration and never releases
     * it.
     */
    public static void register(WakeLockManager manager, MediaSource source) {
        synchronized (manager) {
            manager.sources.add(source);
            manager.wakeLock.acquire();
        }
    }
}
