// Stand-in for a value the media player's Player.Listener receives through onValueChanged.
package media;

public final class ListenerValue {
}
