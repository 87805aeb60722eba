// Stand-in for the media player's AnalyticsListener: told of each analytics event.
package s0;

public interface b_2 {
    void onEvent(Object event);
}
