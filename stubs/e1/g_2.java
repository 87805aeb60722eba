// Stand-in for the media player's MediaLoadData: a_3 is its data type.
package e1;

public final class g_2 {
    public final int a_3;

    public g_2(int dataType) {
        this.a_3 = dataType;
    }
}
