/*
 * Drives CoroutineStateMachine, a suspend block whose job is set by its constructor arguments. The
 * tests cover futures, workers, a data store, a deferred, network constraints, a share call, a
 * channel flow and window layouts. Helpers either block on runBlocking or launch on the unconfined
 * scope U. Launched code therefore runs on the test thread until it first suspends, so assertions
 * can follow at once. Done is a bare continuation that keeps whatever it is resumed with, and sdk
 * rewrites Build.VERSION.SDK_INT by reflection.
 */
package app.work;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.*;
import android.util.Pair;
import constraint.*;
import coroutines.ProducerCoroutine;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.*;
import kotlinx.coroutines.flow.Flow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import share.*;

@RunWith(RobolectricTestRunner.class)
public class CoroutineStateMachineTest {
    static CoroutineContext E = EmptyCoroutineContext.INSTANCE;
    /**
     * On the unconfined dispatcher a coroutine starts on the caller's thread and resumes on
     * whichever thread resumes it. This keeps every test here on the test thread.
     */
    static CoroutineScope U = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    Context ctx = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);

    /**
     * From Java, resumeWith gets the raw Result value: a success is the value itself and a failure
     * is Kotlin's failure wrapper. foregroundThenWork can therefore compare r directly with ok.
     */
    static class Done implements Continuation<Object> {
        Object r;
        public CoroutineContext getContext() { return E; }
        public void resumeWith(Object v) { r = v; }
    }

    /**
     * Rewrites the static SDK version that code under test reads. foregroundThenWork sets 30
     * before invoking the machine and 35 before checking.
     */
    static void sdk(int v) { ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", v); }

    /**
     * Blocks the test thread until the block finishes. It then returns the block's result or
     * throws its failure.
     */
    static Object run(Function2 b) throws Exception { return BuildersKt.runBlocking(E, b); }

    static Job launch(Function2 b) { return BuildersKt.launch(U, E, CoroutineStart.DEFAULT, b); }

    /**
     * Collects f into the given list. With U, values are added synchronously as they are emitted,
     * and cancelling the returned job stops the collection.
     */
    static Job collect(Object f, List into) { return launch((s, c) -> FlowKt.toList((Flow) f, into, (Continuation) c)); }

    /**
     * The completer goes to a CoroutineStateMachine that runs block on U and settles the future
     * with the block's outcome. Done only receives the machine's own resumption.
     */
    static futures.CallbackToFutureAdapter future(Function2 block) { return futures.CallbackToFutureAdapter.getFuture(cmp -> new CoroutineStateMachine(block, cmp, null).invoke(U, new Done())); }

    /**
     * A returned value completes the future. A plain exception completes it exceptionally, and a
     * CancellationException cancels it.
     */
    @Test public void blockCompletesFuture() throws Exception {
        assertEquals(42, future((s, c) -> 42).delegate.get());
        assertTrue(future((s, c) -> { throw new IllegalStateException(); }).delegate.isCompletedExceptionally());
        assertTrue(future((s, c) -> { throw new CancellationException(); }).delegate.isCancelled());
        var k = new Continuation[1];
        // The block suspends by returning COROUTINE_SUSPENDED and keeps its continuation. Resuming
        // that continuation with 7 later completes the future with 7.
        var f = future((s, c) -> { k[0] = (Continuation) c; return IntrinsicsKt.getCOROUTINE_SUSPENDED(); });
        k[0].resumeWith(7);
        assertEquals(7, f.delegate.get());
    }

    @Test public void foregroundThenWork() {
        sdk(30);
        var log = new ArrayList<String>();
        var n = new Notification();
        var work = new CompletableFuture<>();
        var wk = new ListenableWorker() {
            public CompletableFuture<?> startWork() { log.add("work"); return work; }
            public CompletableFuture<Pair<Integer, Notification>> getForegroundInfoAsync() { log.add("fg"); return CompletableFuture.completedFuture(Pair.create(5, n)); }
        };
        var done = new Done();
        var wr = new workcore.WorkerWrapper(new model.WorkSpec("W", true, null), ctx, new workcore.WorkerWrapper.Executors(new workcore.MainThreadExecutor()));
        // Invoking only queues work on the main thread executor, which is why the log is still
        // empty right after this line.
        new CoroutineStateMachine(wr, wk, new ops.WorkForegroundUpdater(), null, 1).invoke(U, done);
        assertTrue(log.isEmpty());
        // Idling the main looper runs the queued step. The order fg, then work, shows that
        // foreground info is fetched and posted before startWork is called.
        shadowOf(Looper.getMainLooper()).idle();
        sdk(35);
        assertEquals(List.of("fg", "work"), log);
        // The notification from getForegroundInfoAsync must be posted under id 5.
        assertSame(n, shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(5));
        // Completing the worker's future resumes the machine, and the machine passes ok on to
        // Done.
        work.complete("ok");
        assertEquals("ok", done.r);
        var stop = new CompletableFuture<>();
        var wk2 = new ListenableWorker() { public CompletableFuture<?> startWork() { return stop; } };
        // Cancelling the launched job must mark the worker stopped and cancel the future that
        // startWork returned.
        launch(new CoroutineStateMachine(wr, wk2, new ops.WorkForegroundUpdater(), null, 1)).cancel(null);
        assertTrue(wk2.isStopped() && stop.isCancelled());
    }

    @Test public void storeDataThenUpdate() throws Exception {
        var disk = new Object[] {"a"};
        // Each call opens a new DataStore over the same one-element disk array. Its reader returns
        // the stored element and its writer replaces it.
        Callable<datastore.DataStore> open = () -> new datastore.DataStore(U, c -> disk[0], (v, c) -> disk[0] = v);
        var store = open.call();
        var seen = new ArrayList<>();
        // take(2) ends collection after two values. With U, the first value read, a, is already in
        // seen when collect returns.
        collect(FlowKt.take(store.data, 2), seen);
        assertEquals(List.of("a"), seen);
        // The update turns a into ab and writes it back, and the running collector sees ab as its
        // second value.
        run((s, c) -> store.updateData((v, k) -> v + "b", (Continuation) c));
        assertEquals(List.of("a", "ab"), seen);
        // A newly opened store reads ab, so the update reached disk and was not only kept in
        // memory. The identity transform then returns ab unchanged.
        assertEquals("ab", run(new CoroutineStateMachine(open.call(), (v, c) -> v, null)));
    }

    @Test public void updateClosedQueue() throws Exception {
        var store = new datastore.DataStore(U, c -> 1, (v, c) -> v);
        // The transform adds 1 to the stored 1, and the machine returns the new value, 2.
        assertEquals(2, run(new CoroutineStateMachine(store, (v, c) -> (Integer) v + 1, null)));
        var job = JobKt.Job(null);
        // The store's scope job is then ended with gone. An update on it must throw that exact
        // IOException instance, not a copy or a wrapper.
        var closed = new datastore.DataStore(CoroutineScopeKt.CoroutineScope(job), c -> 1, (v, c) -> v);
        var gone = new IOException();
        job.completeExceptionally(gone);
        assertSame(gone, assertThrows(IOException.class, () -> new CoroutineStateMachine(closed, (v, c) -> v, null).invoke(U, new Done())));
    }

    @Test public void sourceIntoRef() throws Exception {
        var ref = new Ref.ObjectRef<>();
        // With kind 4 the machine collects the first value of the store's data, v, into
        // ref.element.
        run(new CoroutineStateMachine(ref, new flow.FirstValue(new datastore.DataStore(U, c -> "v", (v, c) -> v).data), null, 4));
        assertEquals("v", ref.element);
    }

    @Test public void completesDeferred() throws Exception {
        CompletableDeferred<Object> ok = CompletableDeferredKt.CompletableDeferred((Job) null), bad = CompletableDeferredKt.CompletableDeferred((Job) null);
        // The block's result x completes ok. For bad, the block's exception completes the deferred
        // exceptionally, and run itself does not throw.
        run(new CoroutineStateMachine(ok, (s, c) -> "x", null));
        assertEquals("x", run((s, c) -> ok.await((Continuation) c)));
        run(new CoroutineStateMachine(bad, (s, c) -> { throw new IllegalStateException("no"); }, null));
        assertEquals("no", bad.getCompletionExceptionOrNull().getMessage());
    }

    @Test public void networkRequestPerType() {
        for (NetworkType t : NetworkType.values()) {
            // Only NOT_REQUIRED gives a flow that finishes at once without registering a network
            // request.
            Job j = collect(new NetworkRequestConstraintController(cm, 60000).track(new Constraints(t, null)), new ArrayList<>());
            assertEquals(t == NetworkType.NOT_REQUIRED, j.isCompleted());
            if (j.isCompleted()) continue;
            // Reads the single request registered with the shared callback. Cancelling the job
            // must remove it, so the next type starts with an empty map.
            var r = SharedNetworkCallback.requests.values().iterator().next();
            // Every registered request must have capabilities 12 and 16 and must lack 15 and 13.
            assertTrue(r.hasCapability(12) && r.hasCapability(16) && !r.hasCapability(15) && !r.hasCapability(13));
            var adds = List.of(r.hasCapability(11), r.hasCapability(18), r.hasTransport(0), r.hasCapability(25));
            // At most one extra check may hold, and its position in adds must equal the ordinal
            // minus 2. A type with ordinal 1 gives indexOf -1, meaning no extra check. Ordinal 3
            // may set only hasCapability(18).
            assertEquals(t.ordinal() - 2, adds.indexOf(true));
            assertEquals(adds.indexOf(true), adds.lastIndexOf(true));
            j.cancel(null);
            assertTrue(SharedNetworkCallback.requests.isEmpty());
        }
    }

    @Test public void constraintListenerGetsStates() {
        var l = new OnConstraintsStateChangedListener();
        var spec = new model.WorkSpec("W", false, new Constraints(NetworkType.CONNECTED, null));
        // Kind 7 tracks the spec's constraints and reports each state to the listener, keyed by
        // spec. The job runs until it is cancelled.
        Job j = launch(new CoroutineStateMachine(new WorkConstraintsTracker(new NetworkRequestConstraintController(cm, 60000)), spec, l, null, 7));
        var nc = ShadowNetworkCapabilities.newInstance();
        // Copies every capability of the registered request onto the fake network, so the network
        // meets the request.
        for (int c : SharedNetworkCallback.requests.values().iterator().next().getCapabilities()) shadowOf(nc).addCapability(c);
        SharedNetworkCallback.INSTANCE.onCapabilitiesChanged(cm.getActiveNetwork(), nc);
        // The satisfying network is reported as Missing. After onLost the state becomes Found(7).
        assertSame(result.Missing.INSTANCE, l.states.get(spec));
        SharedNetworkCallback.INSTANCE.onLost(cm.getActiveNetwork());
        assertEquals(new result.Found(7), l.states.get(spec));
        j.cancel(null);
    }

    @Test public void shareAndFailure() throws Exception {
        var out = new ArrayList<>();
        var m = new ShareSuccessManager();
        m.pendingResult = "w";
        var share = new Share(ctx, null, Dispatchers.getUnconfined());
        // Replies from the handler are appended to out. The tests read them only in the failure
        // case.
        var h = new ConstraintStateSender(8, new ShareMethodCallHandler(m), new messaging.ReplyResult(out::add));
        var f = List.of("/d/a.png", "/d/b.jpg");
        var sent = new ArrayList<Intent>();
        // Three calls are made: text alone, one file, and two files with two image types plus
        // text.
        for (var a : List.of(Map.of("text", "hi"), Map.of("files", f.subList(0, 1)),
                Map.of("files", f, "mimeTypes", List.of("image/png", "image/gif"), "text", "hi"))) {
            run(new CoroutineStateMachine(share, h, a, null, 8));
            // Each share starts an activity whose EXTRA_INTENT holds the send intent. sent keeps
            // these intents in call order.
            sent.add(shadowOf((Application) ctx).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        }
        Intent t = sent.get(0), one = sent.get(1), all = sent.get(2);
        // A file path becomes a content URI under the package's share_provider authority, placed
        // after root. For example, /d/a.png becomes .../root/d/a.png.
        var uri = Uri.parse("content://" + ctx.getPackageName() + ".flutter.share_provider/root/d/a.png");
        assertEquals(List.of("hi", uri, "*/*", 1, Intent.ACTION_SEND_MULTIPLE, "image/*", "hi", uri), List.of(t.getStringExtra(Intent.EXTRA_TEXT),
                (Uri) one.getParcelableExtra(Intent.EXTRA_STREAM), one.getType(), one.getFlags(), all.getAction(), all.getType(),
                all.getStringExtra(Intent.EXTRA_TEXT), all.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)));
        // A text that is not a string makes the share fail. The reply list starts with Share
        // failed, the manager is marked as called back, and its pending result is cleared.
        run(new CoroutineStateMachine(share, h, Map.of("text", 1), null, 8));
        assertEquals("Share failed", ((List) out.get(0)).get(0));
        assertTrue(m.isCalledBack.get());
        assertNull(m.pendingResult);
    }

    @Test public void channelFlow() throws Exception {
        Function2 block = (p, c) -> { ((ProducerCoroutine) p).bufferedChannel.trySendResult("a"); ((ProducerCoroutine) p).bufferedChannel.trySendResult("b"); return Unit.INSTANCE; };
        var flow = new flow.ChannelFlow(E, -3, BufferOverflow.SUSPEND, block);
        // Both values the producer sends are collected in order. Collection ends once the block
        // returns.
        assertEquals(List.of("a", "b"), run((s, c) -> FlowKt.toList(flow, new ArrayList<>(), (Continuation) c)));
    }

    @Test public void windowLayoutsUntilClose() {
        // configChanges -1 has every bit set, so the activity handles all changes itself.
        // configurationChange therefore keeps the same activity instead of recreating it.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(new ComponentName(ctx, Activity.class)).configChanges = -1;
        var c = Robolectric.buildActivity(Activity.class).setup();
        var act = c.get();
        var b = new window.WindowBackend();
        var got = new ArrayList<>();
        Job j = collect(new window.WindowInfoTracker(b).windowLayoutInfo(act), got);
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        var r = act.getWindowManager().getCurrentWindowMetrics().getBounds();
        // The first layout has the portrait bounds, which are r with width and height swapped. For
        // example, r of 0,0,800,480 gives 0,0,480,800 first, and the second layout is r.
        assertEquals(List.of(new android.graphics.Rect(0, 0, r.bottom, r.right), r), got);
        j.cancel(null);
        // Cancelling the collection must unregister it from the backend.
        assertTrue(b.registrations.isEmpty());
    }
}
