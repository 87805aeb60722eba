/*
 * Serves three callback roles: accept reports an upstream-discarded load to a media source
 * listener, create builds text track info per track, and attachCompleter ties work to a future's
 * completer. For kind 0, attachCompleter registers a JobCanceller for the context's Job on the
 * completer's cancellation future and launches the suspend block as a coroutine. Other kinds run a
 * task on an executor, and cancellation sets a flag that ResultDelivery checks first.
 */
package app.work;

import com.google.common.collect.ImmutableList;
import coroutines.Builders;
import coroutines.JobCanceller;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import media.TrackGroup;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class WorkerCallbackAdapter implements futures.Resolver, mediautil.Consumer, trackselection.TrackInfoFactory {
    /**
     * Only attachCompleter reads kind: 0 means a coroutine launch, anything else means an executor
     * task.
     */
    public final int kind;
    /**
     * first, second and third change meaning per method; each method casts them to its own types.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkerCallbackAdapter(CoroutineContext context, CoroutineStart start, Function2 block) {
        this.kind = 0;
        this.first = context;
        this.second = start;
        // block is kept as SuspendLambda and cast back when attachCompleter() runs.
        this.third = (SuspendLambda) block;
    }

    public WorkerCallbackAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object listener) {
        source.MediaSourceEventDispatcher dispatcher = (source.MediaSourceEventDispatcher) this.first;
        source.MediaPeriodId periodId = (source.MediaPeriodId) this.second;
        // The event carries the dispatcher's window index as read at call time.
        source.MediaLoadData loadData = (source.MediaLoadData) this.third;
        ((source.MediaSourceEventListener) listener).onUpstreamDiscarded(dispatcher.windowIndex, periodId, loadData);
    }

    @Override
    public ImmutableList create(int i, TrackGroup group, int[] supports) {
        trackselection.TrackSelectorParameters owner = (trackselection.TrackSelectorParameters) this.first;
        String sessionId = (String) this.second;
        String trackId = (String) this.third;
        ImmutableList.Builder builder = ImmutableList.builder();

        // Adds one entry per index below group.length, so supports needs at
        // least that many entries.
        for (int i2 = 0; i2 < group.length; ++i2) {
            // Example: a group of length 2 yields two entries, each with the same two strings from
            // second and third.
            builder.add(new trackselection.TextTrackInfo(i, group, i2, owner, supports[i2], sessionId, trackId));
        }

        return builder.build();
    }

    @Override
    public Object attachCompleter(futures.Completer callback) {
        switch (this.kind) {
            case 0: {
                CoroutineContext context = (CoroutineContext) this.first;
                CoroutineStart start = (CoroutineStart) this.second;
                SuspendLambda block = (SuspendLambda) this.third;
                // Job.Key looks up the Job in the context, which is null if the context has none.
                Job job = context.get(Job.Key);
                JobCanceller cancelJob = new JobCanceller(2, job);
                futures.ResolvableFuture future = callback.cancellationFuture;
                // With no cancellation future, no canceller is registered.
                if (future != null) {
                    future.addListener(cancelJob, DirectExecutor.INSTANCE);
                }

                return Builders.launch(CoroutineScopeKt.CoroutineScope(context), null, start, new CoroutineStateMachine((Function2) block, callback, null), 1);
            }
            default: {
                Executor executor = (Executor) this.first;
                String result = (String) this.second;
                Function0<?> task = (Function0<?>) this.third;
                // Shared by CancelFlagSetter and ResultDelivery: once cancellation sets it, a
                // delivery that has not started skips running the task.
                AtomicBoolean completed = new AtomicBoolean(false);
                CancelFlagSetter flagSetter = new CancelFlagSetter(completed, 0);
                futures.ResolvableFuture future = callback.cancellationFuture;
                if (future != null) {
                    future.addListener(flagSetter, DirectExecutor.INSTANCE);
                }

                executor.execute(new ResultDelivery(completed, callback, task, 0));
                // Returns the string held in second, not the task's result, which reaches the
                // completer through ResultDelivery.
                return result;
            }
        }
    }
}
