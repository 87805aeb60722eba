// Stand-in for the media player's Consumer callback.
package mediautil;

public interface Consumer {
    void accept(Object value);
}
