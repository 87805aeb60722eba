// Stand-in for the record helper that Gson's ReflectionHelper keeps private.
package gson;

public class RecordHelper {
    // kotlinx.coroutines' Channel(capacity, onBufferOverflow) factory, merged into this class; mask bit 2 means the
    // default overflow (suspend).
    public static kotlinx.coroutines.channels.Channel newChannel(int capacity, kotlinx.coroutines.channels.BufferOverflow overflow, int mask) {
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity,
                (mask & 2) != 0 ? kotlinx.coroutines.channels.BufferOverflow.SUSPEND : overflow, null);
    }
}
