// Stand-in for a component's state with two flags, read through k() and n().
package d3;

public final class x_2 {
    public boolean a;
    public boolean b;

    public boolean k() {
        return a;
    }

    public boolean n() {
        return b;
    }
}
