// Stand-in for the media player's Format.
package k0;

public final class i0_2 {
}
