// Stand-in for the media player's playback-info update from the playback thread.
package playback;

public final class UpdateResult {
    public final Object timelineHolder;
    public final int delta;
    public final boolean discontinuity;
    public final long discontinuityPositionUs;

    public UpdateResult(PeriodState playbackInfo, int delta, boolean discontinuity, long discontinuityPositionUs) {
        this.timelineHolder = playbackInfo;
        this.delta = delta;
        this.discontinuity = discontinuity;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
