// Stand-in for the work library's constraint controller entry: a matcher and the sink its results go to.
package constraint;

public final class Entry {
    public final Matcher matcher;
    public final flow.Sink sink;

    public Entry(Matcher matcher, flow.Sink sink) {
        this.matcher = matcher;
        this.sink = sink;
    }
}
