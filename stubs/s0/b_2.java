// Stand-in for the media player's AnalyticsListener.
package s0;

public interface b_2 {
}
