// Stand-in for an event the app hands to an event dispatcher.
package eventdata;

public final class Event {
}
