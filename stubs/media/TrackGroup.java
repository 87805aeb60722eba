// Stand-in for the media player's TrackGroup: length is its number of tracks.
package media;

public final class TrackGroup {
    public final int length;

    public TrackGroup(Format... formats) {
        this.length = formats.length;
    }
}
