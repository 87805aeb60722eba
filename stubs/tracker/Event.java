// Stand-in for the work library's constraint tracker update: the tracked value.
package tracker;

public final class Event {
    public final Object value;

    public Event(Object value) {
        this.value = value;
    }
}
