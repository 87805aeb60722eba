// Stand-in for a chain of message handlers: each passes a message on to the next; the last keeps it.
package queue;

import java.util.ArrayList;

public final class Chain {
    public Object next;
    public final ArrayList<Object> received = new ArrayList<>();

    public void process(Object message) {
        if (next != null) {
            ((Chain) next).process(message);
        } else {
            received.add(message);
        }
    }
}
