// Stand-in for the Flutter engine: holds its in-process messenger, a Dart executor that records the entry
// it is asked to run, and the plugins it registers; sets up the deferred-component channel as an engine does.
package engine;

import android.content.Context;
import app.dispatch.DispatchHub;
import java.util.HashMap;
import workmanager.WorkmanagerPlugin;

public final class EngineHolder {
    public static final class Executor {
        public final EngineMessenger messenger = new EngineMessenger();
        public DartCallback running;

        public void execute(DartCallback callback) {
            running = callback;
        }
    }

    public static final class Plugins {
        public final HashMap<Class<?>, plugins.Plugin> plugins = new HashMap<>();
    }

    public final Executor executor = new Executor();
    public final Plugins pluginRegistry = new Plugins();

    public EngineHolder(Context context) {
        new DispatchHub(executor.messenger);
        WorkmanagerPlugin workmanager = new WorkmanagerPlugin();
        pluginRegistry.plugins.put(WorkmanagerPlugin.class, workmanager);
        workmanager.onAttachedToEngine(executor.messenger);
    }
}
