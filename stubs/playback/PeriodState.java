// Stand-in for the media player's playback info: timeline, playing period and positions.
package playback;

import media.Timeline;
import source.MediaPeriodId;

public final class PeriodState {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    public final long positionMs;
    public final long requestedPositionMs;

    public PeriodState(Timeline timeline, MediaPeriodId periodId, long positionMs, long requestedPositionMs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionMs = positionMs;
        this.requestedPositionMs = requestedPositionMs;
    }
}
