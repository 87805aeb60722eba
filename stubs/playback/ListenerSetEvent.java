// Stand-in for the media player's listener-set event, invoked once per listener.
package playback;

public interface ListenerSetEvent {
    void invoke(Object listener);
}
