// Stand-in for the media player's Format.
package media;

public final class Format {
}
