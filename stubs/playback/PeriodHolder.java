// Stand-in for the media player's media-source holder snapshot, which keeps the source's latest timeline.
package playback;

import media.Timeline;

public final class PeriodHolder {
    public Timeline timeline;
}
