// Stand-in for the media player's MediaMetadata.
package media;

public final class MediaMetadata {
}
