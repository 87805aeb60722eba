// Stand-in for Gson's ReflectionHelper record helper.
package j4;

public class g_2 {
    // kotlinx.coroutines' Channel(capacity, onBufferOverflow) factory, merged into this class; mask bit 2 means the
    // default overflow (suspend).
    public static kotlinx.coroutines.channels.Channel a(int capacity, kotlinx.coroutines.channels.BufferOverflow overflow, int mask) {
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity,
                (mask & 2) != 0 ? kotlinx.coroutines.channels.BufferOverflow.SUSPEND : overflow, null);
    }
}
