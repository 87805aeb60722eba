// Stand-in for the media player's Consumer callback.
package n0;

public interface f_2 {
    void accept(Object value);
}
