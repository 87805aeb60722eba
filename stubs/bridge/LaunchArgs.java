// Stand-in for the Flutter loader handed to the background worker once initialization completes.
package bridge;

public final class LaunchArgs {
    public final Object entry;

    public LaunchArgs(Object entry) {
        this.entry = entry;
    }
}
