// Stand-in for the value the lazy suppliers build; it keeps the kind it was made with.
package j7;

public final class u_2 {
    public final int a;

    public u_2(int a) {
        this.a = a;
    }
}
