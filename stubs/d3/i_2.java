// Stand-in for the owner of a component state.
package d3;

public final class i_2 {
    public final x_2 a;

    public i_2(x_2 a) {
        this.a = a;
    }
}
