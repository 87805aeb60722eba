// Stand-in for the media player's media-metrics listener: the playback stats it reports and the latest event.
package analytics;

public final class MediaMetricsListener implements AnalyticsListener {
    public media.Format format;
    public int ioErrorType;
    public int droppedFrames;
    public int playedFrames;
    public Object event;

    @Override
    public void onEvent(Object event) {
        this.event = event;
    }
}
