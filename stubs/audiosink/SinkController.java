// Stand-in for an audio sink part that triggers its callback.
package audiosink;

public final class SinkController {
    public final SinkCallback callback;

    public SinkController(SinkCallback callback) {
        this.callback = callback;
    }
}
