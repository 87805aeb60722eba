// Stand-in for the media player's playlist timeline: one child timeline per window.
package playback;

import java.util.LinkedHashMap;
import media.Timeline;

public final class TimelineImpl extends Timeline {
    public final Timeline[] windows;

    public TimelineImpl(Timeline... windows) {
        super(new LinkedHashMap<>());
        this.windows = windows;
        for (Timeline window : windows) {
            periods.putAll(window.periods);
        }
    }

    @Override
    public Period getPeriodByUid(Object uid, Period period) {
        for (int i = 0; i < windows.length; i++) {
            if (windows[i].periods.containsKey(uid)) {
                windows[i].getPeriodByUid(uid, period).windowIndex = i;
                return period;
            }
        }
        return super.getPeriodByUid(uid, period);
    }
}
