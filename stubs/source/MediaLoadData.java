// Stand-in for the media player's MediaLoadData: its data type.
package source;

public final class MediaLoadData {
    public final int dataType;

    public MediaLoadData(int dataType) {
        this.dataType = dataType;
    }
}
