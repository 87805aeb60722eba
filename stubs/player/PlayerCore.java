// Stand-in for the media player's playback thread core: the analytics collector it reports to.
package player;

import analytics.EventDispatcher;

public final class PlayerCore {
    public final EventDispatcher analyticsCollector;

    public PlayerCore(EventDispatcher analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
