// Stand-in for the media player's video size.
package media;

public final class Listener {
}
