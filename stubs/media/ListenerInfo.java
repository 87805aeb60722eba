// Stand-in for a value the media player's Player.Listener receives through onInfoChanged.
package media;

public final class ListenerInfo {
}
