/*
 * Robolectric tests that build a WorkerTask from a kind, a target and a payload, run it on the
 * test thread, and check the target afterwards. The helpers build a player state with an empty
 * timeline, a wake lock manager whose lock is already held, queued tasks tied to an owner through
 * a Handle, and a shadow active network. Tests involving broadcasts or posted updates idle the
 * main looper before asserting, and the wake-lock thread test polls because the release happens on
 * another thread.
 */
package app.dispatch;

import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventLambda;
import android.content.*;
import android.net.*;
import android.os.*;
import android.telephony.TelephonyManager;
import audio.AudioManagerHolder;
import bridge.*;
import common.*;
import eventdata.Event;
import events.Dispatcher;
import holder.StateHolder;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import media.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import playback.*;
import power.WakeLockManager;
import queue.TaskQueue;
import ref.Handle;
import source.MediaPeriodId;
import tasks.*;
import tracker.ConnectivityReceiver;
import wakelock.WakeLockRequest;

@RunWith(RobolectricTestRunner.class)
public class WorkerTaskPlayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void run(int kind, Object target, Object payload) {
        new WorkerTask(kind, target, payload).run();
    }

    /**
     * Builds period state for the given uid and ad index at position pos; an ad index of -1 is
     * used for the main content.
     */
    private static PeriodState info(Timeline t, Object uid, int ad, long pos) {
        return new PeriodState(t, new MediaPeriodId(uid, ad), pos, 0);
    }

    private PlayerState state() {
        // Each call yields a fresh state over an empty timeline, so tests never share player
        // objects.
        return new PlayerState(info(new Timeline(Map.of()), "a", -1, 0), new WakeLockManager(ctx, null));
    }

    private static PlayerHolder holder(PlayerState s) {
        return new PlayerHolder(new PlayerWrapper(s));
    }

    private WakeLockManager held() {
        WakeLockManager m = new WakeLockManager(ctx, null);
        m.wakeLock.acquire();
        return m;
    }

    /**
     * Ties the task's info to owner through a Handle; the queue test toggles owner.active to
     * control admission.
     */
    private static QueuedTask task(TaskOwner owner) {
        QueuedTask t = new QueuedTask(null);
        t.dailyDigestQueue = new TaskInfo("k", null, new Handle(owner));
        return t;
    }

    /**
     * A negative type clears the active network, so the receiver sees no connectivity at all.
     */
    private void network(int type, int subtype) {
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
            : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED));
    }

    @Test public void audioManagerSetThenReceiverStarted() {
        Starter r = new Starter();
        // Kind 13 stores the static audio manager before the starter runs, and the starter reports
        // itself opened.
        run(13, ctx, r);
        assertNotNull(AudioManagerHolder.audioManager);
        assertTrue(r.opened);
    }

    @Test public void eventDispatched() {
        Dispatcher d = new Dispatcher();
        Consumer c = new Consumer();
        d.consumers.add(c);
        // The event reaches the registered consumer exactly once.
        run(14, d, new Event());
        assertEquals(1, c.accepted.size());
    }

    @Test public void queuedTaskActionInfoStart() {
        QueuedTask t = new QueuedTask(null);
        List<Object> seen = new ArrayList<>();
        TaskInfo info = new TaskInfo("k", () -> seen.add(t.dailyDigestQueue), null);
        t.startAction = () -> seen.add(t.dailyDigestQueue);
        // The start action and the info's own action record the same field: one sees it before the
        // info is stored and the other after, giving [null, info].
        run(15, t, info);
        assertEquals(Arrays.asList(null, info), seen);
    }

    @Test public void taskQueueAdmitsOnePerKey() {
        TaskQueue q = new TaskQueue();
        TaskOwner owner = new TaskOwner();
        QueuedTask a = task(owner), b = task(new TaskOwner());
        q.waiting.add(a);
        // a comes from the waiting list and is admitted to pending. b, queued while a's owner is
        // still active, is held in tagIndex rather than pending.
        run(16, q, a);
        run(16, q, b);
        assertEquals(List.of(a), q.pending);
        assertEquals(Set.of(b), q.tagIndex);
        // After the owner becomes inactive, dispatching a again lets b through, so pending becomes
        // [a, b].
        owner.active = false;
        run(16, q, a);
        assertEquals(List.of(a, b), q.pending);
    }

    @Test public void stateUpdateStoredAndPosted() {
        StateHolder h = new StateHolder(1, new HandlerWrapper(new Handler(Looper.getMainLooper())));
        // The update function turns the stored 1 into 2, and published only changes once the main
        // looper has run the post.
        run(17, h, new StateUpdate(v -> (Integer) v + 1));
        ShadowLooper.idleMainLooper();
        assertEquals(2, h.published);
    }

    @Test public void receiverRegisteredReportsOnBroadcast() {
        ConnectivityListener l = new ConnectivityListener();
        // Kind 18 registers a receiver; the later Wi-Fi broadcast reaches it and sets networkType
        // to 2.
        run(18, l, ctx);
        network(TYPE_WIFI, 0);
        ctx.sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(2, l.networkType);
    }

    @Test public void networkTypeReported() {
        ConnectivityListener l = new ConnectivityListener();
        ConnectivityReceiver r = new ConnectivityReceiver(2, l);
        // Each row is type, subtype, expected: Wi-Fi 2, mobile subtype 1 gives 3, hipri subtype 8
        // gives 4, mobile 18 gives 2, 20 gives 9, 19 gives 6, Ethernet 7, VPN 8.
        for (int[] c : new int[][] {{TYPE_WIFI, 0, 2}, {TYPE_MOBILE, 1, 3}, {TYPE_MOBILE_HIPRI, 8, 4},
                {TYPE_MOBILE, 18, 2}, {TYPE_MOBILE, 20, 9}, {TYPE_MOBILE, 19, 6}, {TYPE_ETHERNET, 0, 7}, {TYPE_VPN, 0, 8}}) {
            network(c[0], c[1]);
            run(19, r, ctx);
            assertEquals(c[2], l.networkType);
        }
        network(-1, 0);
        run(19, r, ctx);
        // With no active network, the reported type is 1.
        assertEquals(1, l.networkType);
    }

    @Test public void lteAskedOfDisplayInfo() {
        ConnectivityListener l = new ConnectivityListener();
        // Display info of 13 and 3 overrides the plain mobile subtype 13, so the reported type is
        // 10 instead.
        shadowOf(ctx.getSystemService(TelephonyManager.class))
            .setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        network(TYPE_MOBILE, 13);
        run(19, new ConnectivityReceiver(2, l), ctx);
        assertEquals(10, l.networkType);
    }

    @Test public void wakeLockThreadReleasesWhileFlagged() throws Exception {
        WakeLockManager m = held();
        run(20, new WakeLockRequest(m), new AtomicBoolean(true));
        // The release happens on another thread, so this polls for up to 500 times 10 ms before
        // asserting.
        for (int i = 0; i < 500 && m.wakeLock.isHeld(); i++) Thread.sleep(10);
        assertFalse(m.wakeLock.isHeld());
    }

    @Test public void wakeLockReleasedOnlyWhileFlagged() {
        WakeLockManager m = held();
        // A false flag leaves the lock held; only a true flag releases it.
        run(21, m, new AtomicBoolean(false));
        assertTrue(m.wakeLock.isHeld());
        run(21, m, new AtomicBoolean(true));
        assertFalse(m.wakeLock.isHeld());
    }

    @Test public void frameHandlerUpdateReachesPlayer() {
        PlayerState s = state();
        Listener size = new Listener();
        // The frame handler passes the payload to the player, where it lands as playerError.
        run(22, new WakeLockManager(ctx, new FrameHandler(holder(s))), size);
        assertSame(size, s.playerError);
    }

    @Test public void wakeLockRegistersMediaSource() {
        PlayerState s = state();
        run(23, holder(s), new MediaSource());
        // Registering a source adds it to the player and also takes the wake lock.
        assertEquals(1, s.player.sources.size());
        assertTrue(s.player.wakeLock.isHeld());
    }

    @Test public void playerErrorSetAndEvent25Sent() {
        PlayerState s = state();
        PlayerListener c = new PlayerListener();
        s.listeners.listeners.add(c);
        Listener size = new Listener();
        // The payload becomes playerError, the listener set sends flag 25, and the listener
        // receives the same object as its video size.
        run(24, holder(s), size);
        assertSame(size, s.playerError);
        assertEquals(List.of(25), s.listeners.sentFlags);
        assertSame(size, c.videoSize);
    }

    @Test public void manifestSetThenEvent1017() {
        PlayerState s = state();
        var c = new analytics.MediaMetricsListener();
        s.eventListener.listeners.listeners.add(c);
        MediaPeriodId id = new MediaPeriodId("p", -1);
        // The 1017 event time is taken from the playing period, so this id is what the assertion
        // checks.
        s.eventListener.periodTracker.playingPeriod = id;
        run(25, holder(s), new PlaybackConfig());
        assertNotNull(s.manifest);
        assertSame(id, s.eventListener.eventTimes.get(1017).periodId);
        assertEquals(15, ((EventLambda) c.event).kind);
    }

    @Test public void event1020ThenManifestCleared() {
        PlayerState s = state();
        s.manifest = new PlaybackConfig();
        MediaPeriodId id = new MediaPeriodId("r", -1);
        // The 1020 event time is taken from the reading period rather than the playing one.
        s.eventListener.periodTracker.readingPeriod = id;
        var c = new analytics.MediaMetricsListener();
        s.eventListener.listeners.listeners.add(c);
        ListenerRef r = new ListenerRef();
        r.droppedBufferCount = 2;
        // The listener receives the 2 dropped buffers, after which the manifest is cleared.
        run(26, holder(s), r);
        assertEquals(2, c.droppedFrames);
        assertNull(s.manifest);
        assertSame(id, s.eventListener.eventTimes.get(1020).periodId);
    }

    @Test public void playbackInfoUpdatedOnlyWhenPendingReachesZero() {
        Timeline w0 = new Timeline(Map.of("a", 0L)), w1 = new Timeline(Map.of("b", 250L));
        PlayerState s = state();
        s.playbackInfo = info(new TimelineImpl(w0, w1), "b", -1, 0);
        Collections.addAll(s.periods, new PeriodHolder(), new PeriodHolder());
        s.pendingOps = 2;
        PeriodState next = info(new TimelineImpl(w0, w1), "b", -1, 1000);
        // With two pending operations, each update carries one: the first leaves one pending and
        // does not apply, the second reaches zero and applies next.
        run(99, s, new UpdateResult(next, 1, true, 7));
        assertNotSame(next, s.playbackInfo);
        run(99, s, new UpdateResult(next, 1, false, 0));
        assertSame(next, s.playbackInfo);
        assertSame(w1, s.periods.get(1).timeline);
        // The discontinuity and position 7 come from the first update even though the second one
        // carries false. The window start is 1000 plus the 250 offset of uid "b", giving 1250.
        assertTrue(s.positionDiscontinuity);
        assertEquals(1250, s.windowStartPositionUs);
        assertEquals(1, s.discontinuityWindowIndex);
        assertEquals(7, s.discontinuityPosition);
    }

    @Test public void playbackInfoUpdateBranches() {
        PlayerState s = state();
        s.periods.add(new PeriodHolder());
        Timeline w = new Timeline(Map.of("a", 250L));
        // For ad index 0, the window start is just the 1000 position, with no 250 window offset
        // added.
        run(99, s, new UpdateResult(info(new TimelineImpl(w), "a", 0, 1000), 0, true, 3));
        assertEquals(1000, s.windowStartPositionUs);
        s.pendingSeekWindowIndex = 4;
        // Applying a fresh empty state resets pendingSeekWindowIndex from 4 to -1 and sets
        // windowStartPositionUs to the constant below.
        run(99, s, new UpdateResult(state().playbackInfo, 0, false, 0));
        assertEquals(-1, s.pendingSeekWindowIndex);
        assertEquals(-9223372036854775807L, s.windowStartPositionUs);
    }
}
