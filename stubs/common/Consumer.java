// Stand-in for the media player's consumer callback; it keeps what it is given.
package common;

import java.util.ArrayList;

public final class Consumer {
    public final ArrayList<Object> accepted = new ArrayList<>();

    public void accept(Object value) {
        accepted.add(value);
    }
}
