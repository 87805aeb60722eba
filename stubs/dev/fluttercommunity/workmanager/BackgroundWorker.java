// Stand-in for the workmanager plugin's BackgroundWorker: runs a Dart task in a background engine and
// completes the work with the Dart side's answer, or fails it on timeout.
package dev.fluttercommunity.workmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.work.WorkerParameters;
import app.dispatch.WorkerTask;
import app.work.ListenableWorker;
import app.work.WorkerResult;
import bridge.LaunchArgs;
import engine.EngineHolder;
import futures.ResultCallback;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import loader.LoaderInfo;
import messaging.MessageBridge;
import pigeon.WorkmanagerApi;
import workmanager.WorkmanagerPlugin;

public final class BackgroundWorker extends ListenableWorker {
    public final Context context;
    public final WorkerParameters workerParams;
    public WorkmanagerApi flutterApi;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EngineHolder engine;
    public MessageBridge timeout;
    public final AtomicBoolean taskSent = new AtomicBoolean(false);
    public WorkmanagerPlugin plugin;
    public ResultCallback completer;

    public BackgroundWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.workerParams = params;
    }

    @Override
    public CompletableFuture<WorkerResult> startWork() {
        CompletableFuture<WorkerResult> future = new CompletableFuture<>();
        completer = future::complete;
        handler.post(new WorkerTask(27, this, new LaunchArgs(new LoaderInfo("flutter_assets"))));
        return future;
    }

    // Stops the background engine and completes the work with result.
    public static void stopEngine(BackgroundWorker worker, WorkerResult result, int unused, int mask) {
        worker.engine = null;
        worker.completer.onResult(result);
    }
}
