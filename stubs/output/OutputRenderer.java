// Stand-in for the renderer owning an output sink: whether it must report pending output.
package output;

public final class OutputRenderer {
    public boolean reportPending;
}
