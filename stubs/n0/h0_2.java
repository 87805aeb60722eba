// Stand-in for the media player's Util: k is constrainValue.
package n0;

public final class h0_2 {
    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
