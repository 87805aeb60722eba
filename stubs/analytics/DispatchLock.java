// Stand-in for the media player's analytics event time: the media period an event happened in.
package analytics;

import source.MediaPeriodId;

public final class DispatchLock {
    public final MediaPeriodId periodId;

    public DispatchLock(MediaPeriodId periodId) {
        this.periodId = periodId;
    }
}
