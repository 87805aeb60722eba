// Stand-in for the Flutter embedding's key-event response callback: keeps the framework's answers.
package d3;

public final class z_2 {
    public int replies;
    public boolean handled;

    public void c(boolean handled) {
        this.handled = handled;
        replies++;
    }
}
