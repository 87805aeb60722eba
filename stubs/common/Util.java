// Stand-in for the media player's utility class.
package common;

public final class Util {
    public static final String TAG = "ExoPlayerImpl";

    /** Milliseconds to microseconds; the unset and end-of-source markers pass through. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
