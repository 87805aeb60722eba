// Stand-in for a video output sink: duration pending report and its listener.
package output;

public final class OutputSink {
    public final SinkListener listener;
    public long pendingDurationUs;

    public OutputSink(SinkListener listener) {
        this.listener = listener;
    }
}
