/*
 * Robolectric tests that build a DispatchRunnable around one target object, run it synchronously
 * on the test thread, and then check the state or callbacks the target shows afterwards. Most
 * tests pick the behaviour with an integer kind through run(). A few pass the target first and an
 * int second, or a null first argument. Work that targets post to the main looper is only carried
 * out once idle() drains it. Callbacks record what happened in the shared log, which JUnit creates
 * fresh for each test method, as it does the player and noisy holder.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.*;
import android.app.Application;
import android.content.*;
import android.media.*;
import android.os.*;
import android.telephony.TelephonyManager;
import androidx.lifecycle.*;
import audio.*;
import audiosink.*;
import common.*;
import engine.*;
import holder.StateHolder;
import io.flutter.embedding.engine.FlutterJNI;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.*;
import loader.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import output.*;
import player.*;
import sync.*;
import upstream.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects values from callbacks so a test can assert both which callbacks ran and in what
     * order.
     */
    final List<Object> log = new ArrayList<>();
    /**
     * Player whose playWhenReady flag and change reason the noisy-audio tests read back; its null
     * second argument means it has no state holder.
     */
    final SessionOwner player = new SessionOwner(app, null);
    /**
     * Holds the noisy receiver (created lazily by noisyBroadcast) and the enabled flag that
     * decides whether a broadcast pauses the player.
     */
    final ReceiverHolder noisy = new ReceiverHolder(app);

    /**
     * Runs the dispatch on the calling thread, so any direct side effects are visible as soon as
     * this returns.
     */
    static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Executes everything already posted to the main looper; without it, posted broadcasts and
     * handler work would never run under Robolectric.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starting with two pending flushes and one buffer: the first dispatch keeps one buffer, the
     * second empties the list, and the third sets internalException. Once shutDown is set, a
     * further dispatch leaves pendingFlushCount at -1.
     */
    @Test public void codecFlushCountdown() {
        CodecCallback c = new CodecCallback(); c.pendingFlushCount = 2; c.availableInputBuffers.add(1); run(0, c);
        assertEquals(1, c.availableInputBuffers.size()); run(0, c); assertTrue(c.availableInputBuffers.isEmpty());
        run(0, c); assertNotNull(c.internalException); c.shutDown = true; run(0, c);
        assertEquals(-1, c.pendingFlushCount);
    }

    /**
     * With no resume counted, one dispatch sends ON_PAUSE then ON_STOP and marks the stop as sent.
     * With resumedCounter at 1, the owner gets no events.
     */
    @Test public void lifecyclePauseThenStop() {
        var owner = new ProcessLifecycleOwner(); var resumed = new ProcessLifecycleOwner(); run(1, owner);
        assertEquals(List.of(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), owner.registry.events); assertTrue(owner.stopSent); resumed.resumedCounter = 1;
        run(1, resumed); assertTrue(resumed.registry.events.isEmpty());
    }

    @Test public void taskCancelled() {
        // Dispatching with a null target must not throw, and the job given to the first dispatch
        // ends up cancelled.
        Job job = JobKt.Job(null); run(2, job); run(2, null); assertTrue(job.isCancelled());
    }

    @Test public void handlerThreadQuits() throws Exception {
        // getLooper blocks until the thread has prepared its looper, so the quit has a looper to
        // act on; join is capped at five seconds so a thread that never exits fails the assertion
        // instead of hanging.
        HandlerThread t = new HandlerThread("t"); t.start(); t.getLooper(); run(3, t); t.join(5000);
        assertFalse(t.isAlive());
    }

    SyncCoordinator sync(String name) {
        // Each coordinator's block appends its own name to the log, so the log shows which blocks
        // ran and how often.
        return new SyncCoordinator(new ScopeOwner(GlobalScope.INSTANCE), Dispatchers.getUnconfined(), () -> log.add(name));
    }

    @Test public void syncBlockOnceWithObservers() {
        // "x" has one observer and is dispatched twice but logs once. "y" is dispatched first with
        // no observers, then again with one, and still never logs, so the log is exactly ["x"].
        SyncCoordinator s = sync("x"), none = sync("y"); s.observerCount = 1; run(4, s); run(4, s); run(4, none);
        none.observerCount = 1; run(4, none); assertEquals(List.of("x"), log);
    }

    @Test public void frameSchedulerDrains() {
        video.FrameScheduler f = new video.FrameScheduler(); f.frames.add(() -> log.add(1));
        // Both queued frames run in insertion order in a single dispatch, giving [1, 2].
        f.frames.add(() -> log.add(2)); run(5, f); assertEquals(List.of(1, 2), log);
    }

    @Test public void resultNotImplemented() {
        // The reply callback receives exactly one null value.
        run(6, new ReplyResult(log::add)); assertEquals(Collections.singletonList(null), log);
    }

    @Test public void platformViewFlag() {
        // A single dispatch records one call carrying false.
        var view = new io.flutter.plugin.platform.PlatformViewFlag(); run(7, view);
        assertEquals(List.of(false), view.calls);
    }

    /**
     * Creates and registers the receiver only on first use, so repeated calls reuse one
     * registration; idle() is needed because broadcast delivery is posted to the main looper.
     */
    void noisyBroadcast() {
        if (noisy.receiver == null) {
            noisy.receiver = new NoisyReceiver(noisy, new NoisyListener(player), main());
            app.registerReceiver((NoisyReceiver) noisy.receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), Context.RECEIVER_EXPORTED);
        }
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); idle();
    }

    @Test public void noisyPausesWhenEnabled() {
        // With enabled false the broadcast leaves the player playing. After enabling, the same
        // broadcast clears playWhenReady and records change reason 3.
        noisyBroadcast(); assertTrue(player.playWhenReady); noisy.enabled = true; noisyBroadcast();
        assertFalse(player.playWhenReady); assertEquals(3, player.playWhenReadyChangeReason);
    }

    @Test public void noisyUnregistered() {
        // After dispatch kind 8 removes the receiver, a later broadcast no longer reaches the
        // player, so the manually restored playWhenReady stays true.
        noisy.enabled = true; noisyBroadcast(); player.playWhenReady = true; run(8, noisy); noisyBroadcast();
        assertTrue(player.playWhenReady);
    }

    @Test public void taskQueueRunsPending() {
        queue.TaskQueue q = new queue.TaskQueue(); tasks.QueuedTask last = new tasks.QueuedTask(() -> log.add("c"));
        q.pending.add(new tasks.QueuedTask(() -> log.add("a")));
        // The second task makes last the current task. The run stops there: only "a" is logged and
        // last is left as the only pending entry.
        q.pending.add(new tasks.QueuedTask(() -> q.current = last)); q.pending.add(last); run(10, q);
        assertEquals(List.of("a"), log); assertEquals(List.of(last), q.pending);
    }

    @Test public void renderLoopDispatchOnce() {
        render.RenderLoop loop = new render.RenderLoop(); loop.callbacks.add(() -> log.add(1));
        // While busy is set, the dispatch runs nothing. Once busy clears, one dispatch runs the
        // callback and clears both flags. The third dispatch finds pending false and runs nothing,
        // so the log holds a single 1.
        loop.pending = loop.busy = true; run(11, loop); assertTrue(log.isEmpty()); loop.busy = false; run(11, loop);
        run(11, loop); assertEquals(List.of(1), log); assertFalse(loop.pending || loop.busy);
    }

    /**
     * Seeds 100 transferred bytes and one sample of weight 1, so a reset on network change shows
     * up as all three dropping to zero; every listener report lands in the log.
     */
    BandwidthMeter meter(Map<Integer, Long> estimates, boolean reset) {
        BandwidthMeter m = new BandwidthMeter(app, new HashMap<>(estimates), reset); m.listeners.add(log::add);
        m.sampleBytesTransferred = 100; m.slidingPercentile.samples.add(new long[] {1, 1});
        m.slidingPercentile.totalWeight = 1; return m;
    }

    static void networkChange(BandwidthMeter m, int type) {
        ConnectivityListener observer = new ConnectivityListener(); NetworkListener listener = new NetworkListener(m);
        // The fence keeps the listener strongly reachable until after idle() has delivered the
        // posted network change.
        observer.register(listener); observer.onNetworkType(type); idle(); java.lang.ref.Reference.reachabilityFence(listener);
    }

    @Test public void bandwidthNetworkChange() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("fr");
        // The telephony country "fr" is stored upper-cased as "FR", and type 2 picks the 5,000,000
        // estimate from the map.
        BandwidthMeter m = meter(Map.of(2, 5_000_000L), false); networkChange(m, 2); assertEquals("FR", m.countryCode);
        assertEquals(5_000_000L, m.bitrateEstimate);
        // The listener gets one long array whose second and third values are the 100 seeded bytes
        // and the new 5,000,000 estimate.
        assertArrayEquals(new long[] {0, 100, 5_000_000}, (long[]) log.get(0));
        assertEquals(0, m.slidingPercentile.samples.size() + m.sampleBytesTransferred + m.slidingPercentile.totalWeight);
    }

    @Test public void bandwidthBranches() {
        Locale.setDefault(Locale.CANADA);
        // m has no estimates and no reset. r resets and has one estimate keyed 0, even though it
        // is later switched to type 4.
        BandwidthMeter m = meter(Map.of(), false), r = meter(Map.of(0, 700_000L), true); networkChange(m, 1);
        // After the first change to type 1, m's country stays null and a later change to type 2
        // does not replace networkType.
        assertEquals(1, m.networkType); assertNull(m.countryCode); networkChange(m, 2); assertEquals(1, m.networkType);
        // r's country matches the CANADA default locale set above, and its estimate is the 700,000
        // from its only map entry.
        networkChange(r, 4); assertEquals("CA", r.countryCode); assertEquals(700_000L, r.bitrateEstimate);
    }

    @Test public void sinkParts() {
        // Each of the three sink parts is dispatched once. The controller triggers its callback
        // once, the tracker drops from 2 to 1 pending, and the releaser leaves the track
        // uninitialized.
        SinkCallback cb = new SinkCallback(); run(13, new SinkController(cb)); assertEquals(1, cb.triggerCount);
        SinkTracker t = new SinkTracker(); t.pendingCount = 2; run(14, t); assertEquals(1, t.pendingCount);
        AudioTrack track = new AudioTrack(3, 44100, 12, 2, 4096, AudioTrack.MODE_STREAM);
        run(15, new SinkReleaser(track));
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }

    @Test public void startupPerform() {
        startup.StartupTask task = new startup.StartupTask(List.of(() -> log.add(1), () -> log.add(2)));
        // Two dispatches of the same startup task run its two steps only once, in list order.
        run(17, task); run(17, task); assertEquals(List.of(1, 2), log);
    }

    @Test public void stopSignalFiresOnce() {
        // With the active flag set, running the timeout task twice invokes the stop callback only
        // once.
        MessageBridge b = new MessageBridge(main(), (Function0) () -> log.add(0));
        ((AtomicBoolean) b.active).set(true); ((Runnable) b.timeoutTask).run();
        ((Runnable) b.timeoutTask).run(); assertEquals(List.of(0), log);
    }

    @Test public void audioSessionPosted() throws Exception {
        StateHolder state = new StateHolder(-5, new HandlerWrapper(main()));
        // The session value is published through a main-looper handler, so published only matches
        // value after idle().
        run(19, new SessionOwner(app, state)); idle();
        assertEquals(state.value, state.published); HandlerThread t = new HandlerThread("dead"); t.start();
        // Quitting the thread before the handler is built leaves a dead looper, so the post is
        // dropped: value is still set but published stays null.
        Looper looper = t.getLooper(); t.quit(); t.join(5000);
        StateHolder dropped = new StateHolder(null, new HandlerWrapper(new Handler(looper)));
        run(19, new SessionOwner(app, dropped)); assertNotNull(dropped.value); assertNull(dropped.published);
    }

    EventDispatcher analytics() {
        // Adds one metrics listener so tests can read the last event it received.
        EventDispatcher d = new EventDispatcher(); d.listeners.listeners.add(new MediaMetricsListener()); return d;
    }

    @Test public void playerEvent1034() {
        EventDispatcher d = analytics(); var c = (MediaMetricsListener) d.listeners.listeners.get(0);
        // This form takes the target first and an int second; the listener should receive an event
        // of kind 28, and eventTimes should gain key 1034.
        new DispatchRunnable(new PlayerCore(d), 0).run();
        assertEquals(28, ((CommonOps) c.event).kind); assertTrue(d.eventTimes.containsKey(1034));
    }

    @Test public void playerMessageMarkedProcessed() {
        QueuedMessage m = new QueuedMessage(new MessageTarget(), 2, 0.5f), bad = new QueuedMessage(new MessageTarget(), 2, null);
        // A delivered message stores its 0.5 payload under key 2 in the target and is marked both
        // processed and delivered.
        new DispatchRunnable(null, m).run(); assertTrue(m.isProcessed && m.isDelivered);
        assertEquals(0.5f, m.target.values.get(2));
        // A message with a null payload makes run throw a RuntimeException caused by
        // PlaybackFailure, yet the message is still marked processed.
        RuntimeException e = assertThrows(RuntimeException.class, new DispatchRunnable(null, bad)::run);
        assertTrue(e.getCause() instanceof PlaybackFailure); assertTrue(bad.isProcessed);
    }

    @Test public void analyticsRelease1028() {
        // Dispatch kind 22 sends the listener a kind-6 event, records key 1028, and empties the
        // listener list.
        EventDispatcher d = analytics(); var c = (MediaMetricsListener) d.listeners.listeners.get(0); run(22, d);
        assertEquals(6, ((CollectorEvent) c.event).kind);
        assertTrue(d.eventTimes.containsKey(1028) && d.listeners.listeners.isEmpty());
    }

    @Test public void listenerGroupEvent7() {
        playback.ListenerSet set = new playback.ListenerSet(); var c = new media.PlayerListener(); set.listeners.add(c);
        // The listener receives a kind-7 event, and the set records one sent flag of -1.
        run(23, set); assertEquals(7, ((analytics.ListenerEvent) c.event).kind);
        assertEquals(List.of(-1), set.sentFlags);
    }

    @Test public void outputSinkPending() {
        OutputRenderer r = new OutputRenderer(); OutputSink sink = new OutputSink(new SinkListener(r));
        // The threshold sits at 300,000 us: 299,999 does not set reportPending, while 300,000 sets
        // it and resets pendingDurationUs to 0.
        sink.pendingDurationUs = 299_999L; run(24, sink); assertFalse(r.reportPending);
        sink.pendingDurationUs = 300_000L; run(24, sink); assertTrue(r.reportPending);
        assertEquals(0L, sink.pendingDurationUs);
    }

    @Test public void serialExecutorOneAndReschedule() {
        // Continuations are handed to later instead of being run, so the test can run them one at
        // a time.
        List<Runnable> later = new ArrayList<>(); SerialExecutor e = new SerialExecutor(later::add);
        // One dispatch runs only the first queued task and hands the continuation to later.
        // Running that continuation logs 2, schedules nothing more, and clears the running flag.
        e.queue.add(() -> log.add(1)); e.queue.add(() -> log.add(2)); run(25, e); assertEquals(List.of(1), log);
        later.remove(0).run(); assertEquals(List.of(1, 2), log);
        assertTrue(later.isEmpty() && !e.running.get());
    }

    @Test public void engineBindingRefreshed() {
        // A single dispatch refreshes the binding once.
        EngineBinding b = new EngineBinding(); run(26, b); assertEquals(1, b.refreshes);
    }

    @Test public void defaultPrefetchFonts() {
        // The loader's default path makes exactly one recorded JNI call,
        // prefetchDefaultFontManager.
        FlutterJNI jni = new FlutterJNI(); run(27, new LibraryLoader(new LoaderSettings(jni)));
        assertEquals(List.of("prefetchDefaultFontManager"), jni.calls);
    }
}
