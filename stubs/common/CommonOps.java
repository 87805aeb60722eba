// Stand-in for the media player's shared helpers: argument checks, and analytics-listener events chosen by kind.
package common;

public final class CommonOps implements playback.ListenerSetEvent {
    public final int kind;

    public CommonOps(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public void invoke(Object listener) {
        ((analytics.AnalyticsListener) listener).onEvent(this);
    }
}
