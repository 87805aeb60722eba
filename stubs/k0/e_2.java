// Stand-in for a value the media player's Player.Listener receives through D.
package k0;

public final class e_2 {
}
