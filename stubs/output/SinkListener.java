// Stand-in for the output sink's listener, bound to the renderer that owns it.
package output;

public final class SinkListener {
    public final Object owner;

    public SinkListener(Object owner) {
        this.owner = owner;
    }
}
