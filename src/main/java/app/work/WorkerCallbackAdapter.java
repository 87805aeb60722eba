package app.work;

import coroutines.Builders;
import coroutines.JobCanceller;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import k0.t0_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import u4.y0_2;

/**
 * kind 0 runs block in the given context; any other kind runs task on the executor and passes its
 * outcome to the callback.
 */
public final class WorkerCallbackAdapter implements p.j_2, n0.f_2, k1.o_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkerCallbackAdapter(CoroutineContext context, CoroutineStart start, Function2 block) {
        this.kind = 0;
        this.first = context;
        this.second = start;
        // block is kept as SuspendLambda and cast back when c() runs.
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
        h1.j0_2 eventInfo = (h1.j0_2) this.first;
        h1.d0_2 loadInfo = (h1.d0_2) this.second;
        e1.g_2 loadData = (e1.g_2) this.third;
        ((h1.k0_2) listener).s(eventInfo.a, loadInfo, loadData);
    }

    @Override
    public y0_2 b(int i, t0_2 dataToPlay, int[] channelCountToSupportedLayouts) {
        k1.k_2 owner = (k1.k_2) this.first;
        String sessionId = (String) this.second;
        String trackId = (String) this.third;
        u4.f0 builder = u4.i0_2.m();

        // Adds one entry per index below dataToPlay.a, so channelCountToSupportedLayouts needs at
        // least that many entries.
        for (int i2 = 0; i2 < dataToPlay.a; ++i2) {
            builder.b(new k1.n_2(i, dataToPlay, i2, owner, channelCountToSupportedLayouts[i2], sessionId, trackId));
        }

        return builder.f();
    }

    @Override
    public Object c(p.i_2 callback) {
        switch (this.kind) {
            case 0: {
                CoroutineContext context = (CoroutineContext) this.first;
                CoroutineStart start = (CoroutineStart) this.second;
                SuspendLambda block = (SuspendLambda) this.third;
                Job job = (Job) context.get(Job.Key);
                JobCanceller cancelJob = new JobCanceller(2, job);
                p.h_2 future = callback.c;
                if (future != null) {
                    // Ties cancelJob to the future; this step is skipped when no future is
                    // attached.
                    future.a(cancelJob, m_2.INSTANCE);
                }

                return Builders.launch(CoroutineScopeKt.CoroutineScope(context), null, start, new CoroutineStateMachine((Function2) block, callback, null), 1);
            }
            default: {
                Executor executor = (Executor) this.first;
                String result = (String) this.second;
                Function0<?> task = (Function0<?>) this.third;
                // Set once the future ends, so ResultDelivery skips delivery after that.
                AtomicBoolean completed = new AtomicBoolean(false);
                CancelFlagSetter flagSetter = new CancelFlagSetter(completed, 0);
                p.h_2 future = callback.c;
                if (future != null) {
                    future.a(flagSetter, m_2.INSTANCE);
                }

                executor.execute(new ResultDelivery(completed, callback, task, 0));
                // The returned string is the given value, whatever the task later does.
                return result;
            }
        }
    }
}
