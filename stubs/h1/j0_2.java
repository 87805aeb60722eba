// Stand-in for the media player's media-source event dispatcher: the window index it reports for.
package h1;

public final class j0_2 {
    public final int a;

    public j0_2(int a) {
        this.a = a;
    }
}
