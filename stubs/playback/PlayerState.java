// Stand-in for the media player's internal player state: playback info, pending updates, listeners and analytics.
package playback;

import analytics.EventDispatcher;
import java.util.ArrayList;
import media.Listener;
import media.PlaybackConfig;
import media.Timeline;
import power.WakeLockManager;

public final class PlayerState {
    public final WakeLockManager player;
    public final EventDispatcher eventListener = new EventDispatcher();
    public final ListenerSet listeners = new ListenerSet();
    public final ArrayList<PeriodHolder> periods = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public PeriodState playbackInfo;
    public PlaybackConfig manifest;
    public media.MediaMetadata mediaMetadata;
    public Listener playerError;
    public int pendingOps;
    public boolean hasDiscontinuity;
    public long discontinuityPosition;
    public int pendingSeekWindowIndex = -1;
    public long pendingSeekPositionMs;
    public boolean positionDiscontinuity;
    public long windowStartPositionUs;
    public int discontinuityWindowIndex;

    public PlayerState(PeriodState playbackInfo, WakeLockManager player) {
        this.playbackInfo = playbackInfo;
        this.player = player;
    }

    public int currentWindowIndex() {
        return playbackInfo.timeline.isEmpty() ? pendingSeekWindowIndex
            : playbackInfo.timeline.getPeriodByUid(playbackInfo.periodId.periodUid, period).windowIndex;
    }

    /**
     * Unlike the player's updatePlaybackInfo, which works out what changed and notifies listeners,
     * this only stores the info and ignores the change reason and discontinuity position.
     */
    public void updatePlaybackInfo(PeriodState info, int timelineChangeReason, boolean positionDiscontinuity,
            long discontinuityPositionUs, long windowStartPositionUs, int windowIndex) {
        playbackInfo = info;
        this.positionDiscontinuity = positionDiscontinuity;
        this.windowStartPositionUs = windowStartPositionUs;
        discontinuityWindowIndex = windowIndex;
    }
}
