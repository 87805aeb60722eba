/*
 * Exercises WorkerTask, which applies an action chosen by an integer kind to a target and a
 * payload, under Robolectric. Each test builds the target and payload for one kind, runs the task
 * on the test thread through run, and checks the effect on the target, a list, a socket, a channel
 * or the work database. The database tests share ctx: work seeds WorkSpec and WorkTag rows with
 * raw SQL, query reads one long back, and closeDatabase closes the SQLite handle after every test.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.*;
import kotlinx.coroutines.channels.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkerTaskWorkTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own WorkContext. Its
     * workDatabase.sqlite handle is the one that work writes, query reads and closeDatabase
     * closes.
     */
    private final workcore.WorkContext ctx = new workcore.WorkContext(RuntimeEnvironment.getApplication());

    @After
    public void closeDatabase() {
        // Runs after every test, including tests that never touch the database, because ctx is
        // built for each instance.
        ctx.workDatabase.sqlite.close();
    }

    /**
     * The task runs synchronously on the caller's thread, so any exception it throws reaches the
     * test directly. Tests that use assertThrows around run depend on this.
     */
    private static void run(int kind, Object target, Object payload) {
        new WorkerTask(kind, target, payload).run();
    }

    /**
     * Gives each row a fresh random id and the given state, tags it, and returns the id. The
     * WorkTag insert names no columns, so its values must stay in the order tag, then id.
     */
    private UUID work(int state, String tag) {
        UUID id = UUID.randomUUID();
        ctx.workDatabase.sqlite.execSQL("INSERT INTO WorkSpec (id, state) VALUES (?, ?)", new Object[] {id.toString(), state});
        ctx.workDatabase.sqlite.execSQL("INSERT INTO WorkTag VALUES (?, ?)", new Object[] {tag, id.toString()});
        return id;
    }

    /**
     * The arg is bound as its string form, so a UUID is matched against the text that work stored.
     * The first column of the first row comes back as a long.
     */
    private long query(String sql, Object arg) {
        return DatabaseUtils.longForQuery(ctx.workDatabase.sqlite, sql, new String[] {arg.toString()});
    }

    /**
     * Kind 0 on a Sequencer is expected to use up the queued delay, run the guard's pending work,
     * and then run the nested task while holding guard.lock.
     */
    @Test
    public void sequencerStepRunsTheTaskUnderTheGuardLock() {
        Guard guard = new Guard();
        Sequencer seq = new Sequencer(guard);
        // One 40 ms delay is queued. The assertion on elapsedMs expects kind 0 to consume exactly
        // this value.
        seq.delayQueue.delays.add(40L);
        List<Object> seen = new ArrayList<>();
        guard.pending.add(() -> seen.add("guard"));
        // The payload is itself a kind 5 task. Kind 5 runs its runnable and then releases the
        // Releasable, as the socket test also shows. Here the runnable records whether the running
        // thread holds guard.lock.
        run(0, seq, new WorkerTask(5, (Runnable) () -> seen.add(Thread.holdsLock(guard.lock)),
            new persist.Releasable(() -> seen.add("released"))));
        assertEquals(40, seq.delayQueue.elapsedMs);
        // The order guard, true, released shows three things: the guard's pending work ran first,
        // the nested runnable held the lock, and the release came last.
        assertEquals(List.of("guard", true, "released"), seen);
    }

    @Test
    public void pendingComputationResultIsStored() {
        PendingComputation acquire = new PendingComputation(1);
        // Kind 1 passes the WakeLockManager to the PendingComputation. The test expects the
        // computation's result holder to read true afterwards.
        run(1, acquire, new power.WakeLockManager(RuntimeEnvironment.getApplication(), null));
        assertEquals(true, acquire.result.get());
    }

    @Test
    public void changeIsDeliveredToEveryListener() {
        workcore.Dispatcher dispatcher = new workcore.Dispatcher();
        workcore.Callback a = new workcore.Callback(), b = new workcore.Callback();
        dispatcher.listeners.addAll(List.of(a, b));
        model.Change change = new model.Change("w", 2);
        run(2, dispatcher, change);
        // Map.of(change, false) checks both the delivered change and the false value that comes
        // with it. It also checks that nothing else was delivered. Comparing b with a then shows
        // the second listener got the same map.
        assertEquals(Map.of(change, false), a.delivered);
        assertEquals(a.delivered, b.delivered);
    }

    @Test
    public void portIsReleasedEvenWhenTheRunThrows() throws Exception {
        // Port 0 lets the system choose a free loopback port, so the test does not rely on any
        // fixed port being free.
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // The IllegalStateException thrown by the runnable must come out of run unchanged. The
        // socket must still be closed afterwards, so the release happens even on failure.
        assertThrows(IllegalStateException.class, () -> run(5, (Runnable) () -> {
            throw new IllegalStateException();
        }, new persist.Releasable(socket)));
        assertTrue(socket.isClosed());
    }

    @Test
    public void stopWorkRecordsReasonThree() {
        queue.DelayedTask task = new queue.DelayedTask(new Handler(Looper.getMainLooper()));
        control.Controller launcher = new control.Controller();
        task.callback = launcher;
        // Kind 6 hands the request to the task's callback. The stop is expected to be recorded
        // under the work id w with reason 3.
        run(6, task, new workcore.Request("w"));
        assertEquals(Map.of("w", 3), launcher.stopped);
    }

    @Test
    public void consumerAcceptsThePayload() {
        common.Consumer consumer = new common.Consumer();
        run(7, consumer, "v");
        assertEquals(List.of("v"), consumer.accepted);
    }

    @Test
    public void eventReachesTheSink() {
        source.EventSink sink = new source.EventSink();
        util.Event event = new util.Event();
        run(8, sink, event);
        assertEquals(List.of(event), sink.events);
    }

    @Test
    public void chainPassesTheMessageOn() {
        queue.Chain first = new queue.Chain(), last = new queue.Chain();
        first.next = last;
        // The message must appear in last.received, so the first Chain passes it on instead of
        // keeping it.
        run(10, first, "m");
        assertEquals(List.of("m"), last.received);
    }

    @Test
    public void constraintEntriesEmitFoundOrMissing() {
        // An unlimited channel lets each sink send without a collector. poll can then read the
        // results afterwards in the order they were sent.
        Channel<Object> states = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        // With an event carrying false, the entry whose matcher holds false sends Found(7), and
        // the one holding true sends Missing. They are sent in list order.
        run(9, List.of(new constraint.Entry(new constraint.Matcher(false, 7), new flow.Sink(states)),
            new constraint.Entry(new constraint.Matcher(true, 7), new flow.Sink(states))), new tracker.Event(false));
        assertEquals(new result.Found(7), states.poll());
        assertEquals(result.Missing.INSTANCE, states.poll());
        // An entry whose sink is null fails with NullPointerException once its matcher is used.
        // This entry's matcher and event are built from ints.
        assertThrows(NullPointerException.class, () -> run(9,
            List.of(new constraint.Entry(new constraint.Matcher(1, 1), null)), new tracker.Event(2)));
    }

    @Test
    public void cancelByIdMarksTheWorkCancelled() {
        UUID id = work(0, "t");
        run(11, ctx, id);
        // The row started in state 0. Cancelling it by id is expected to write state 5.
        assertEquals(5, query("SELECT state FROM WorkSpec WHERE id = ?", id));
    }

    @Test
    public void cancelAllCancelsUnfinishedWorkAndStoresTheTime() {
        // One row is unfinished (state 1) and one is finished (state 2). Only the unfinished row
        // may change.
        UUID running = work(1, "t"), done = work(2, "t");
        // The time is read before the run, so the value stored under last_cancel_all_time_ms must
        // be no earlier than this.
        long before = System.currentTimeMillis();
        run(12, ctx.workDatabase, ctx);
        assertEquals(5, query("SELECT state FROM WorkSpec WHERE id = ?", running));
        assertEquals(2, query("SELECT state FROM WorkSpec WHERE id = ?", done));
        assertTrue(query("SELECT long_value FROM Preference WHERE key = ?", "last_cancel_all_time_ms") >= before);
    }

    @Test
    public void workInfosByTagReachTheObserver() {
        UUID id = work(4, "t");
        work(0, "other");
        run(28, ctx, "t");
        // Observer delivery is posted to the main looper. The looper must be idled before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the row tagged t is reported, and its state 4 is shown as BLOCKED.
        assertEquals("t [WorkInfo[id=" + id + ", state=BLOCKED, tags=[t]]]",
            ShadowLog.getLogsForTag("WorkInfos").get(0).msg);
        // Cancelling the same id makes the observer log a second entry, now CANCELLED. This shows
        // the observation stays active after its first delivery.
        run(11, ctx, id);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("WorkInfos").get(1).msg.contains("state=CANCELLED"));
        // With the WorkName table dropped, another kind 28 run is expected to throw
        // IllegalArgumentException straight out of run.
        ctx.workDatabase.sqlite.execSQL("DROP TABLE WorkName");
        assertThrows(IllegalArgumentException.class, () -> run(28, ctx, "t"));
    }
}
