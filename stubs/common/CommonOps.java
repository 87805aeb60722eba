// Stand-in for the media player's shared helpers: argument checks, and listener events chosen by kind.
package common;

public final class CommonOps implements n0.j_2 {
    public final int kind;

    public CommonOps(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public void a(Object listener) {
        ((Consumer) listener).accept(this);
    }
}
