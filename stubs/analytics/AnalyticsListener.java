// Stand-in for the media player's AnalyticsListener: told of each analytics event.
package analytics;

public interface AnalyticsListener {
    void onEvent(Object event);
}
