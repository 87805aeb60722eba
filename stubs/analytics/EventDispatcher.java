// Stand-in for the media player's analytics collector: stamps each event with its period, then tells the listeners.
package analytics;

import java.util.HashMap;
import playback.ListenerSet;
import source.MediaPeriodId;

public final class EventDispatcher {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final ListenerSet listeners = new ListenerSet();
    public final HashMap<Integer, DispatchLock> eventTimes = new HashMap<>();

    public DispatchLock currentEventTime() {
        return newEvent((MediaPeriodId) periodTracker.playingPeriod);
    }

    /**
     * Here the event time carries only the period id. The media player's own collector also fills
     * in the timeline, window index and playback positions.
     */
    public DispatchLock newEvent(MediaPeriodId periodId) {
        return new DispatchLock(periodId);
    }

    public void publish(DispatchLock eventTime, int eventFlag, playback.ListenerSetEvent event) {
        eventTimes.put(eventFlag, eventTime);
        listeners.sendEvent(eventFlag, event);
    }

    public static final class PeriodTracker {
        public Object playingPeriod;
        public Object readingPeriod;
    }
}
