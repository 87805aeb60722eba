// Stand-in for the audio sink's callback: records how often it was triggered.
package audiosink;

public final class SinkCallback {
    public int triggerCount;

    public void trigger() {
        triggerCount++;
    }
}
