// Stand-in for the workmanager plugin: when the background Dart side reports its channel ready, the
// linked worker sends its task.
package workmanager;

import app.dispatch.DispatchRunnable;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import engine.EngineMessenger;
import messaging.ReplyResult;

public final class WorkmanagerPlugin implements plugins.Plugin {
    public static final String INITIALIZED =
            "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerHostApi.backgroundChannelInitialized";
    public BackgroundWorker worker;

    @Override
    public void onAttachedToEngine(EngineMessenger messenger) {
        messenger.setMessageHandler(INITIALIZED, (message, reply) -> {
            if (worker != null) {
                worker.handler.post(new DispatchRunnable(16, worker));
            }
            new ReplyResult(reply).success(null);
        });
    }
}
