// Stand-in for the media player's timeline: its periods by uid, each with its offset in the window.
package media;

import java.util.Map;

public class Timeline {
    public final Map<Object, Long> periods;

    public Timeline(Map<Object, Long> periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public Period getPeriodByUid(Object uid, Period period) {
        Long positionInWindowUs = periods.get(uid);
        if (positionInWindowUs == null) {
            throw new IllegalArgumentException("Unknown period " + uid);
        }
        period.windowIndex = 0;
        period.positionInWindowUs = positionInWindowUs;
        return period;
    }

    public static final class Period {
        public int windowIndex;
        public long positionInWindowUs;
    }
}
