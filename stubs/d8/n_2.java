// Stand-in for Kotlin's boolean reference cell.
package d8;

public final class n_2 {
    public boolean p;
}
