// Stand-in for a value the media player's Player.Listener receives through f.
package k0;

public final class f0 {
}
