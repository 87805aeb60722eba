// Stand-in for an event handed to an event sink.
package util;

public final class Event {
}
