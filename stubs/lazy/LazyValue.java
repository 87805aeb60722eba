// Stand-in for the value the lazy suppliers build; it keeps the kind it was made with.
package lazy;

public final class LazyValue {
    public final int kind;

    public LazyValue(int kind) {
        this.kind = kind;
    }
}
