// Stand-in for the media player's analytics event time: when an event happened and in which media period.
package analytics;

import source.MediaPeriodId;

public final class DispatchLock {
    public final long realtimeMs;
    public final MediaPeriodId periodId;

    public DispatchLock(long realtimeMs, MediaPeriodId periodId) {
        this.realtimeMs = realtimeMs;
        this.periodId = periodId;
    }
}
