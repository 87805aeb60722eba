// Stand-in for the media player's MediaSourceEventListener; it records each upstream-discarded event.
package source;

import java.util.ArrayList;
import java.util.List;

public class MediaSourceEventListener {
    public final List<Object[]> events = new ArrayList<>();

    public void onUpstreamDiscarded(int windowIndex, MediaPeriodId periodId, MediaLoadData data) {
        events.add(new Object[] {windowIndex, periodId, data});
    }
}
