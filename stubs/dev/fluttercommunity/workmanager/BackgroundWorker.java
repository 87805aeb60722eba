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
    public final Context a_3;
    public final WorkerParameters e;
    public WorkmanagerApi f;
    public final Handler g = new Handler(Looper.getMainLooper());
    public EngineHolder h;
    public MessageBridge i;
    public final AtomicBoolean j = new AtomicBoolean(false);
    public WorkmanagerPlugin k;
    public ResultCallback l;

    public BackgroundWorker(Context context, WorkerParameters params) {
        this.a_3 = context;
        this.e = params;
    }

    @Override
    public CompletableFuture<WorkerResult> startWork() {
        CompletableFuture<WorkerResult> future = new CompletableFuture<>();
        l = future::complete;
        g.post(new WorkerTask(27, this, new LaunchArgs(new LoaderInfo("flutter_assets"))));
        return future;
    }

    // Stops the background engine and completes the work with result.
    public static void e(BackgroundWorker worker, WorkerResult result, int unused, int mask) {
        worker.h = null;
        worker.l.onResult(result);
    }
}
