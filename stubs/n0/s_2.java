// Stand-in for the media player's ParsableByteArray: bytes read from position up to limit.
package n0;

public final class s_2 {
    public final byte[] data;
    public int position;
    public int limit;

    public s_2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }
}
