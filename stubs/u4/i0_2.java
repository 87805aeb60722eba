// Stand-in for Guava's ImmutableList: m() is its builder().
package u4;

public final class i0_2 {
    public static f0 m() {
        return new f0();
    }
}
