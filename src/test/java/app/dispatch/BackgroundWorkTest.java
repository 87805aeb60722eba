/*
 * Drives BackgroundWorker on Robolectric's main looper. worker() saves the dispatcher handle in
 * preferences and wraps the input map in Data; start() calls startWork and runs the looper until
 * idle. The tests cover finding the Dart callback, timing out after 30 seconds, sending the task
 * once the initialized message arrives, and ending with Success or Failure from the reply.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.work.WorkerParameters;
import app.work.Failure;
import app.work.Success;
import app.work.Data;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import io.flutter.view.FlutterCallbackInformation;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workmanager.WorkmanagerPlugin;

// WorkerTask kind 27 starts the background worker's Dart side; DispatchRunnable kind 16 sends it the task once its channel is ready.
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    /**
     * Input key naming the task the worker hands to Dart.
     */
    static final String TASK = "dev.fluttercommunity.workmanager.DART_TASK";
    /**
     * Channel the worker sends the task on, with the task name and its whole input map.
     */
    static final String EXECUTE = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask";
    final Application app = RuntimeEnvironment.getApplication();

    BackgroundWorker worker(long handle, Map<String, Object> input) {
        // The worker finds its Dart callback through the handle saved here; 404 has no registered
        // callback and fails.
        app.getSharedPreferences("flutter_workmanager_plugin", 0).edit()
                .putLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", handle).commit();
        return new BackgroundWorker(app, new WorkerParameters(new Data(input)));
    }

    CompletableFuture<app.work.WorkerResult> start(BackgroundWorker worker) {
        CompletableFuture<app.work.WorkerResult> future = worker.startWork();
        // Idling runs posted startup work, so a future that completes at once is already done when
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return future;
    }

    /**
     * The callback is registered for handle 41 and found again by the worker, which runs it from
     * "flutter_assets". With no answer, the work stays pending until 30 seconds pass, then fails.
     */
    @Test public void startsDartEntryLinksPluginAndTimesOut() {
        FlutterCallbackInformation info = new FlutterCallbackInformation(41L);
        BackgroundWorker worker = worker(41L, Map.of(TASK, "sync"));
        CompletableFuture<app.work.WorkerResult> future = start(worker);
        assertSame(worker, ((WorkmanagerPlugin) worker.plugin).worker);
        assertSame(info, worker.engine.executor.running.callback);
        assertEquals("flutter_assets", worker.engine.executor.running.bundlePath);
        assertFalse(future.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(new Failure(), future.getNow(null));
    }

    /**
     * An unknown handle fails at once; a missing task key also fails and starts no Dart entry.
     */
    @Test public void failsWithoutCallbackOrTask() {
        assertEquals(new Failure(), start(worker(404L, Map.of(TASK, "sync"))).getNow(null));
        new FlutterCallbackInformation(42L);
        BackgroundWorker noTask = worker(42L, Map.of());
        assertEquals(new Failure(), start(noTask).getNow(null));
        assertNull(noTask.engine.executor.running);
    }

    /**
     * After the initialized message, the task goes out as [name, input]; the reply [true] gives
     * Success and switches the timeout off.
     */
    @Test public void sendsTaskWhenChannelReadyAndCompletesWithReply() {
        new FlutterCallbackInformation(43L);
        BackgroundWorker worker = worker(43L, Map.of(TASK, "sync", "n", 3));
        CompletableFuture<app.work.WorkerResult> future = start(worker);
        Object[] sent = new Object[1];
        worker.engine.executor.messenger.setMessageHandler(EXECUTE, (message, reply) -> {
            sent[0] = message;
            reply.reply(Arrays.asList(true));
        });
        worker.engine.executor.messenger.send(WorkmanagerPlugin.INITIALIZED, null, r -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sync", Map.of(TASK, "sync", "n", 3)), sent[0]);
        assertEquals(new Success(), future.getNow(null));
        assertFalse(((java.util.concurrent.atomic.AtomicBoolean) worker.timeout.active).get());
    }

    /**
     * With no handler on the executeTask channel, the sent task gets no success answer, and the
     * work ends in Failure.
     */
    @Test public void errorAnswerFailsWork() {
        new FlutterCallbackInformation(45L);
        BackgroundWorker worker = worker(45L, Map.of(TASK, "sync"));
        CompletableFuture<app.work.WorkerResult> future = start(worker);
        worker.engine.executor.messenger.send(WorkmanagerPlugin.INITIALIZED, null, r -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Failure(), future.getNow(null));
    }

    /**
     * Running the send step twice yields at most one result: none for a stopped worker, a single
     * Failure for an unstopped one without a task, and no message on the executeTask channel.
     */
    @Test public void withoutTaskFailsOnceUnlessStopped() {
        new FlutterCallbackInformation(44L);
        List<Object> results = new ArrayList<>();
        for (boolean stop : new boolean[] {true, false}) {
            BackgroundWorker worker = worker(44L, Map.of());
            start(worker);
            worker.completer = results::add;
            worker.engine.executor.messenger.setMessageHandler(EXECUTE, (message, reply) -> results.add(message));
            if (stop) worker.stop();
            new DispatchRunnable(16, worker).run();
            new DispatchRunnable(16, worker).run();
        }
        assertEquals(List.of(new Failure()), results);
    }
}
