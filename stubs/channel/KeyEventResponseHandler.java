// Stand-in for the Flutter embedding's key-event response handler (KeyEventChannel.EventResponseHandler):
// keeps the framework's answers.
package channel;

public final class KeyEventResponseHandler {
    public int replies;
    public boolean handled;

    public void onFrameworkResponse(boolean handled) {
        this.handled = handled;
        replies++;
    }
}
