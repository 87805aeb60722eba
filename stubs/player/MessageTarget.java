// Stand-in for a renderer taking player messages: keeps the last payload of each type; a message without
// a payload fails.
package player;

import java.util.HashMap;

public final class MessageTarget {
    public final HashMap<Integer, Object> values = new HashMap<>();

    public void handleMessage(int type, Object payload) throws PlaybackFailure {
        if (payload == null) {
            throw new PlaybackFailure("No payload for message " + type);
        }
        values.put(type, payload);
    }
}
