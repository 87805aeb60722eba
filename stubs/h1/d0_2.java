// Stand-in for the media player's load event info: the loaded URI and the bytes loaded.
package h1;

public final class d0_2 {
    public final android.net.Uri a;
    public final long b;

    public d0_2(android.net.Uri a, long b) {
        this.a = a;
        this.b = b;
    }
}
