// Stand-in for the media player's media format.
package media;

public final class PlaybackConfig {
}
