// Stand-in for the media player's MediaMetadata.
package k0;

public final class d0_2 {
}
