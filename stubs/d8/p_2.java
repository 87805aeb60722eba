// Stand-in for Kotlin's object reference cell.
package d8;

public final class p_2 {
    public Object p;
}
