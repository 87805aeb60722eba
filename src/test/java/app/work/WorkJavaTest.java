/*
 * Checks small classes that choose their behaviour from an integer kind: CancelFlagSetter,
 * DelegatingSupplier through d, ReflectionSupplier through rf, ResultDelivery and
 * WorkerCallbackAdapter. It also checks worker results and log tags. d and rf build the object and
 * invoke it at once, so each test reads one kind's value directly. Tests that need another thread
 * use the single-thread executor ex, which is shut down after each test. Futures come from
 * getFuture, and the tests read them through their delegate.
 */
package app.work;

import static futures.CallbackToFutureAdapter.getFuture;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkJavaTest {
    /**
     * A single thread runs tasks in submit order. throwableToFutureAndCancelSetsFlag relies on
     * this to keep one task queued behind a blocked one.
     */
    private final ExecutorService ex = Executors.newSingleThreadExecutor();
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * shutdownNow interrupts any task still running, so a test that leaves a blocked task does not
     * leave the thread alive.
     */
    @After public void stop() { ex.shutdownNow(); }

    private static Object d(int kind, Object target) { return new DelegatingSupplier(kind, target).invoke(); }

    private static Object rf(int kind) { return new ReflectionSupplier(kind).invoke(); }

    /**
     * Kinds 0 and 1 must both leave the flag set to true.
     */
    @Test public void cancelFlagSetBothKinds() {
        for (int kind = 0; kind < 2; kind++) {
            AtomicBoolean flag = new AtomicBoolean();
            new CancelFlagSetter(flag, kind).run();
            assertTrue(flag.get());
        }
    }

    @Test public void doesWorkersWork() {
        assertEquals("done", d(0, new Worker(() -> "done")));
    }

    /**
     * Kind 1 removes the entries marked true and returns Unit. Of a (true) and b (false), only b
     * remains.
     */
    @Test public void prunesThenUnit() {
        workcore.WorkRecords manager = new workcore.WorkRecords();
        manager.finished.put("a", true);
        manager.finished.put("b", false);
        assertSame(Unit.INSTANCE, d(1, manager));
        assertEquals(Collections.singleton("b"), manager.finished.keySet());
    }

    /**
     * The result follows openInternal. With only compatibilityMode set it is false, and setting
     * openInternal as well makes it true.
     */
    @Test public void componentStateCheck() {
        var state = new persist.RoomDatabase();
        state.compatibilityMode = true;
        assertEquals(false, d(2, new persist.InvalidationTracker(state)));
        state.openInternal = true;
        assertEquals(true, d(2, new persist.InvalidationTracker(state)));
    }

    /**
     * Kind 3 returns an open SQLiteDatabase. The test writes 7, reads it back and closes the
     * database.
     */
    @Test public void inMemoryDatabase() {
        SQLiteDatabase db = (SQLiteDatabase) d(3, new sqlite.AndroidSQLiteDriver());
        db.execSQL("CREATE TABLE t(x)");
        db.execSQL("INSERT INTO t VALUES(7)");
        assertEquals(7, DatabaseUtils.longForQuery(db, "SELECT x FROM t", null));
        db.close();
    }

    /**
     * d returns Unit, not the function's result, which is the old flag value, false.
     */
    @Test public void runsWrappedSupplier() {
        AtomicBoolean ran = new AtomicBoolean();
        assertSame(Unit.INSTANCE, d(4, (Function0) () -> ran.getAndSet(true)));
        assertTrue(ran.get());
    }

    @Test public void helperNoBackupPathAndWal() {
        // With the first and third flags set, the name becomes an absolute path in the no-backup
        // directory and write-ahead logging is turned on.
        SQLiteOpenHelper helper = (SQLiteOpenHelper) d(5, new sqlite.FrameworkSQLiteOpenHelper(ctx, "w.db", db -> db.execSQL("CREATE TABLE t(x)"), true, false, true));
        assertEquals(new File(ctx.getNoBackupFilesDir(), "w.db").getAbsolutePath(), helper.getDatabaseName());
        assertTrue(helper.getWritableDatabase().isWriteAheadLoggingEnabled());
        // The database file exists at that path once the helper has opened it.
        assertTrue(new File(helper.getDatabaseName()).exists());
        helper.close();
        // With all three flags clear, the bare name is kept and write-ahead logging is off.
        SQLiteOpenHelper plain = (SQLiteOpenHelper) d(5, new sqlite.FrameworkSQLiteOpenHelper(ctx, "p.db", db -> { }, false, false, false));
        assertEquals("p.db", plain.getDatabaseName());
        assertFalse(plain.getWritableDatabase().isWriteAheadLoggingEnabled());
        plain.close();
    }

    /**
     * Kind 6 builds the authority from the activity's package when there is an activity, and from
     * the context's package otherwise.
     */
    @Test public void shareAuthorityPrefersActivity() {
        Context other = new ContextWrapper(ctx) {
            @Override public String getPackageName() { return "x.y"; }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(activity.getPackageName() + ".flutter.share_provider", d(6, new share.Share(other, activity, null)));
        assertEquals("x.y.flutter.share_provider", d(6, new share.Share(other, null, null)));
    }

    /**
     * The first kind 7 call reports a Failure through the completer and returns Unit.
     */
    @Test public void timeoutFailsWorkerUnlessStopped() {
        BackgroundWorker worker = new BackgroundWorker(ctx, new WorkerParameters(Data.EMPTY));
        List<WorkerResult> results = new ArrayList<>();
        worker.completer = results::add;
        assertSame(Unit.INSTANCE, d(7, worker));
        worker.stop();
        // After stop, a second timeout reports nothing, so results holds only the Failure from the
        // first call.
        d(7, worker);
        assertEquals(List.of(new Failure()), results);
    }

    @Test public void resultsEqualityHashText() {
        assertEquals(new Success(), new Success());
        assertNotEquals(new Success(), new Failure());
        // The Failure hash is its class name's hash times 31, plus the hash of its output data.
        // The Retry hash is the class name's hash alone.
        assertEquals(Failure.class.getName().hashCode() * 31 + Data.EMPTY.hashCode(), new Failure().hashCode());
        assertEquals("Success {mOutputData=Data {}}", new Success().toString());
        assertEquals("Failure {mOutputData=Data {}}", new Failure().toString());
        assertEquals(new RetryResult(), new RetryResult());
        assertEquals(RetryResult.class.getName().hashCode(), new RetryResult().hashCode());
        assertEquals("Retry", new RetryResult().toString());
    }

    @Test public void prefixedTags() {
        assertEquals("WM-InputMerger", InputMergerTag.TAG);
        assertEquals("WM-WorkerFactory", WorkerFactoryTag.TAG);
    }

    /**
     * Kind 0 does not return. It throws IllegalStateException with a message starting Expedited
     * WorkRequests.
     */
    @Test public void expeditedWorkThrows() {
        assertTrue(assertThrows(IllegalStateException.class, () -> rf(0)).getMessage().startsWith("Expedited WorkRequests"));
    }

    @Test public void valuesByKind() {
        assertSame(Unit.INSTANCE, rf(1));
        assertEquals(true, rf(2));
        // Kind 11 gives 33554432, which is 1 << 25.
        assertEquals(33554432, rf(11));
        // Each kind is paired with the LazyValue kind it must produce. For example, rf(4) gives
        // kind 2, and rf(9) and rf(10) both give kind 4.
        int[] kinds = {3, 4, 5, 6, 9, 10, 12, 13};
        int[] made = {0, 2, 1, 3, 4, 4, 5, 5};
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(made[i], ((lazy.LazyValue) rf(kinds[i])).kind);
        }
    }

    /**
     * Kinds 7 and 8 return reflected Method objects, named getThreadSession and beginTransaction.
     */
    @Test public void hiddenSqliteMethods() {
        assertEquals("getThreadSession", ((Method) rf(7)).getName());
        assertEquals("beginTransaction", ((Method) rf(8)).getName());
    }

    /**
     * ResultDelivery runs kind 11 on ex and completes the future with its value, 33554432.
     */
    @Test public void deliversValueOnExecutor() throws Exception {
        var future = getFuture(c -> {
            ex.execute(new ResultDelivery(new AtomicBoolean(), c, new ReflectionSupplier(11), 0));
            return null;
        });
        assertEquals(33554432, future.delegate.get());
    }

    @Test public void loadEventToListener() {
        var listener = new source.MediaSourceEventListener();
        var info = new source.MediaPeriodId("p", -1);
        var data = new source.MediaLoadData(1);
        // Kind 1 calls the listener with the dispatcher's value 3, then the period id, then the
        // load data, in that order.
        new WorkerCallbackAdapter(new source.MediaSourceEventDispatcher(3), info, data, 1).accept(listener);
        assertArrayEquals(new Object[] {3, info, data}, listener.events.get(0));
    }

    @Test public void trackInfoPerTrack() {
        var group = new media.TrackGroup(new media.Format(), new media.Format());
        // Two infos come from the two supports. The second takes index 1 and support 3, the second
        // entry of the array, and carries the adapter's s and t.
        List<?> infos = new WorkerCallbackAdapter(new trackselection.TrackSelectorParameters(), "s", "t", 1).create(2, group, new int[] {4, 3});
        assertEquals(2, infos.size());
        var second = (trackselection.TextTrackInfo) infos.get(1);
        assertEquals(List.of(1, 3, "s", "t"), List.of(second.trackIndex, second.support, second.sessionId, second.trackId));
    }

    /**
     * With DEFAULT start the block runs and its value v completes the future.
     */
    @Test public void blockCompletesFutureAndCancelCancelsJob() throws Exception {
        var future = getFuture(new WorkerCallbackAdapter(EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Block()));
        assertEquals("v", future.delegate.get(5, TimeUnit.SECONDS));
        CompletableJob job = JobKt.Job((Job) null);
        // With LAZY start the block has not begun, and cancelling the future cancels the job given
        // as its context.
        var lazy = getFuture(new WorkerCallbackAdapter(job, CoroutineStart.LAZY, new Block()));
        assertTrue(lazy.cancel(true));
        assertTrue(job.isCancelled());
    }

    @Test public void throwableToFutureAndCancelSetsFlag() throws Exception {
        // kind 0 of ReflectionSupplier throws, so the future fails with that IllegalStateException
        // as its cause.
        var failed = getFuture(new WorkerCallbackAdapter(ex, "t", new ReflectionSupplier(0), 1));
        assertTrue(assertThrows(ExecutionException.class, failed.delegate::get).getCause() instanceof IllegalStateException);
        // The gate task takes the only thread, so the next task is still queued when its future is
        // cancelled.
        CountDownLatch gate = new CountDownLatch(1);
        ex.execute(() -> {
            try { gate.await(); } catch (InterruptedException ignored) { }
        });
        AtomicBoolean ran = new AtomicBoolean();
        var future = getFuture(new WorkerCallbackAdapter(ex, "t", (Function0) () -> ran.getAndSet(true), 1));
        assertTrue(future.cancel(true));
        gate.countDown();
        ex.shutdown();
        assertTrue(ex.awaitTermination(5, TimeUnit.SECONDS));
        // After the gate opens and the executor drains, the function has still not run. Cancelling
        // the future therefore stopped the queued task.
        assertFalse(ran.get());
    }

    /**
     * A two-argument suspend lambda that returns v without suspending, whether it is called
     * through invoke or invokeSuspend.
     */
    static final class Block extends SuspendLambda implements Function2<Object, Object, Object> {
        Block() { super(2, null); }

        @Override protected Object invokeSuspend(Object result) { return "v"; }

        @Override public Object invoke(Object scope, Object continuation) { return "v"; }
    }
}
