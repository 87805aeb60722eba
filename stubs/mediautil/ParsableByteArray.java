// Stand-in for the media player's ParsableByteArray: bytes read from position up to limit.
package mediautil;

public final class ParsableByteArray {
    public final byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
