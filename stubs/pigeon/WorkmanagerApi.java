// Stand-in for the workmanager plugin's generated Flutter API: the messenger and channel suffix its calls use.
package pigeon;

import channel.MessageCodec;
import channel.StandardCodec;
import engine.EngineMessenger;
import kotlin.Lazy;
import kotlin.LazyKt;

public class WorkmanagerApi {
    public static final Lazy<MessageCodec> CODEC = LazyKt.lazy(() -> StandardCodec.INSTANCE);
    public final EngineMessenger messenger;
    public final String channelSuffix;

    public WorkmanagerApi(EngineMessenger messenger) {
        this.messenger = messenger;
        this.channelSuffix = "";
    }
}
