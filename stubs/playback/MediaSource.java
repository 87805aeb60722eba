// Stand-in for the media player's media source.
package playback;

public final class MediaSource {
}
