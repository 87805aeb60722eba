// Stand-in for the media player's listener-set event, invoked once per listener.
package n0;

public interface j_2 {
    void a(Object listener);
}
