/*
 * Bundles many small deferred actions into one Runnable: the kind picks the action, and the target
 * is cast to whatever type that action needs, so a mismatched pair fails with a ClassCastException
 * when run. Most branches operate on objects owned by another thread or component and read or
 * mutate their fields directly. Some branches use locks or atomic flags to make the work run once,
 * or in order. These include the codec flush countdown, the WorkManager task hand-off to Dart, a
 * one-shot timeout, and a self-rescheduling serial executor. The remaining branches forward a
 * single call such as quitting a thread, publishing an analytics event, or notifying a listener.
 */
package app.dispatch;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import analytics.EventDispatcher;
import analytics.CollectorEvent;
import analytics.ListenerEvent;

import app.work.Failure;

import audio.AudioManagers;
import audio.NoisyReceiver;

import audiosink.SinkController;
import audiosink.SinkReleaser;
import audiosink.SinkTracker;

import channel.CallResult;

import collect.Chars;
import collect.Lists;
import collect.Maps;

import common.CommonOps;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import engine.EngineBinding;
import engine.SerialExecutor;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.LibraryLoader;

import common.HandlerWrapper;
import mediautil.ListenerEntry;
import playback.ListenerSet;
import mediautil.MediaLog;
import common.ValueTask;

import messaging.MessageBridge;

import output.OutputRenderer;
import output.OutputSink;

import pigeon.WorkmanagerApi;

import player.PlaybackFailure;
import player.PlayerCore;
import player.QueuedMessage;
import player.SessionOwner;

import queue.TaskQueue;

import render.RenderLoop;

import runtime.Checks;
import runtime.Stdlib;

import startup.StartupTask;

import holder.StateHolder;

import sync.ReceiverHolder;
import sync.SyncBlock;
import sync.SyncCoordinator;
import sync.WorkerCallback;

import upstream.BandwidthMeter;
import upstream.NetworkListener;
import upstream.SlidingPercentile;

import video.FrameScheduler;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Holds the object the chosen action works on; for kind 21 this is the queued message, not the
     * player passed to the constructor.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The int argument is not stored; this constructor only fixes kind 20 for the player.
     */
    public DispatchRunnable(PlayerCore player, int unused) {
        this.kind = 20;
        this.target = player;
    }

    public DispatchRunnable(PlayerCore player, QueuedMessage message) {
        this.kind = 21;
        this.target = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CodecCallback codecCallback = (CodecCallback) target;
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        // Each run accounts for one scheduled flush. Example: with two flushes
                        // queued the count goes 2 to 1 with no action, then 1 to 0 and the codec
                        // is flushed.
                        long pending = codecCallback.pendingFlushCount - 1;
                        codecCallback.pendingFlushCount = pending;
                        if (pending <= 0) {
                            // A negative count means more runs than scheduled flushes; an
                            // IllegalStateException is recorded for the codec callback instead of
                            // flushing.
                            if (pending < 0) {
                                synchronized (codecCallback.lock) {
                                    codecCallback.internalException = new IllegalStateException();
                                }
                            } else {
                                codecCallback.flush();
                            }
                        }
                    }
                }
                return;
            case 1:
                androidx.lifecycle.ProcessLifecycleOwner processOwner = (androidx.lifecycle.ProcessLifecycleOwner) target;
                androidx.lifecycle.LifecycleRegistry lifecycleRegistry = processOwner.registry;
                // Pause is sent only when no activity is resumed; stop additionally needs no
                // activity started.
                if (processOwner.resumedCounter == 0) {
                    processOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP needs pauseSent, which the branch above sets when it sends ON_PAUSE.
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_STOP);
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 2:
                Job taskHandle = (Job) target;
                // A null handle is allowed and simply skipped.
                if (taskHandle != null) {
                    taskHandle.cancel(null);
                    return;
                }
                return;
            case 3:
                ((HandlerThread) target).quit();
                return;
            case 4:
                SyncCoordinator coordinator = (SyncCoordinator) target;
                boolean hasObservers = coordinator.observerCount > 0;
                // The compare-and-set makes the launch happen at most once per coordinator, even
                // if this runnable is posted several times.
                if (coordinator.started.compareAndSet(false, true) && hasObservers) {
                    coroutines.Builders.launch(coordinator.scopeOwner.getScope(), coordinator.coroutineContext, null, new SyncBlock(coordinator, null, 0), 2);
                    return;
                }
                return;
            case 5:
                ((FrameScheduler) target).drain();
                return;
            case 6:
                ((CallResult) target).notImplemented();
                return;
            case 7:
                ((io.flutter.plugin.platform.PlatformViewFlag) target).set(false);
                return;
            case 8:
                ReceiverHolder holder = (ReceiverHolder) target;
                ((Context) holder.context).unregisterReceiver((NoisyReceiver) holder.receiver);
                return;
            case 9:
                NoisyReceiver noisyReceiver = (NoisyReceiver) target;
                // Playback is paused only while the receiver's state is enabled; otherwise the
                // event is ignored.
                if (noisyReceiver.state.enabled) {
                    noisyReceiver.listener.player.updatePlayWhenReady(3, false);
                    return;
                }
                return;
            case 10:
                TaskQueue taskQueue = (TaskQueue) target;
                // Runs queued actions in order until the queue empties or an action sets a current
                // task, which halts the loop with later actions still pending.
                while (!taskQueue.pending.isEmpty() && taskQueue.current == null) {
                    taskQueue.pending.get(0).action.run();
                    // Each entry is removed only after its action returns, so an action that
                    // throws leaves itself at the head of the queue.
                    taskQueue.pending.remove(0);
                }
                return;
            case 11:
                RenderLoop renderLoop = (RenderLoop) target;
                // Busy is set and pending cleared before dispatching, so a second post during the
                // dispatch does not start a parallel run.
                if (!renderLoop.busy && renderLoop.pending) {
                    renderLoop.pending = false;
                    renderLoop.busy = true;
                    renderLoop.dispatch();
                    return;
                }
                return;
            case 12:
                ListenerEntry listenerEntry = (ListenerEntry) target;
                // The listener is weakly held; once it has been collected the network change is
                // dropped.
                NetworkListener networkListener = (NetworkListener) listenerEntry.listenerRef.get();
                if (networkListener != null) {
                    int networkType = listenerEntry.observer.getNetworkType();
                    BandwidthMeter meter = networkListener.meter;
                    synchronized (meter) {
                        int previousType = meter.networkType;
                        // Acts when the first type is being recorded or when resetting on type
                        // change is allowed, and only if the type actually changed or no country
                        // is known yet.
                        if ((previousType == 0 || meter.resetOnNetworkTypeChange)
                                && (previousType != networkType || meter.countryCode == null)) {
                            meter.networkType = networkType;
                            // For types 0, 1 and 8 only the new type is stored; the bitrate
                            // estimate and sample history are kept as they are.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.countryCode == null) {
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Prefer the network's country, fall back to the locale's.
                                    if (meter.context != null
                                            && (telephonyManager = (TelephonyManager) meter.context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = Chars.toUpperCase(networkCountryIso);
                                    } else {
                                        countryCode = Chars.toUpperCase(Locale.getDefault().getCountry());
                                    }
                                    meter.countryCode = countryCode;
                                }
                                meter.bitrateEstimate = meter.initialBitrateFor(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The elapsed time is reported only while streams are active;
                                // otherwise 0 ms is reported with the bytes collected so far,
                                // before the history is cleared below.
                                meter.maybeNotifyBandwidthSample(
                                        meter.streamCount > 0 ? (int) (elapsedRealtime - meter.sampleStartTimeMs) : 0,
                                        meter.sampleBytesTransferred,
                                        meter.bitrateEstimate);
                                meter.sampleStartTimeMs = elapsedRealtime;
                                meter.sampleBytesTransferred = 0L;
                                meter.totalBytesTransferred = 0L;
                                meter.totalElapsedTimeMs = 0L;
                                SlidingPercentile percentile = meter.slidingPercentile;
                                // Clearing samples and resetting order, index and weight makes
                                // later estimates depend only on samples taken after the network
                                // change.
                                percentile.samples.clear();
                                percentile.currentSortOrder = -1;
                                percentile.nextSampleIndex = 0;
                                percentile.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            case 13:
                ((SinkController) target).callback.trigger();
                return;
            case 14:
                ((SinkTracker) target).pendingCount--;
                return;
            case 15:
                SinkReleaser.release((SinkReleaser) target);
                return;
            case 16:
                BackgroundWorker worker = (BackgroundWorker) target;
                // taskSent ensures the Dart task is sent at most once, and a stopped worker or one
                // with no engine sends nothing.
                if (!worker.isStopped() && worker.engine != null && worker.taskSent.compareAndSet(false, true)) {
                    MessageBridge timeout = worker.timeout;
                    // Clearing the shared active flag races with kind 18, which uses the same
                    // flag; whichever side flips it first wins, so the timeout callback cannot
                    // fire once the task is sent.
                    if (timeout != null && ((AtomicBoolean) timeout.active).compareAndSet(true, false)) {
                        ((Handler) timeout.handler).removeCallbacks((DispatchRunnable) timeout.timeoutTask);
                    }
                    // The worker's input data is copied into a plain string-keyed map so it can be
                    // encoded as the argument map of the Dart call.
                    LinkedHashMap copiedValues = Stdlib.toMutableMap(Collections.unmodifiableMap(worker.workerParams.inputData.values));
                    LinkedHashMap stringKeyed = new LinkedHashMap<>(Maps.capacity(copiedValues.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) copiedValues.entrySet()) {
                        stringKeyed.put((String) entry.getKey(), entry.getValue());
                    }
                    Map inputs = new LinkedHashMap<>(Maps.capacity(stringKeyed.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) stringKeyed.entrySet()) {
                        inputs.put(entry.getKey(), entry.getValue());
                    }
                    String dartTask = worker.workerParams.inputData.getString("dev.fluttercommunity.workmanager.DART_TASK");
                    // Without a task name the worker is stopped through stopEngine with a Failure,
                    // and no message is sent to Dart.
                    if (dartTask == null) {
                        Throwable error = new IllegalStateException("Dart task is null");
                        Failure failure = new Failure();
                        error.getMessage();
                        BackgroundWorker.stopEngine(worker, failure, 0, 4);
                    } else {
                        WorkmanagerApi flutterApi = worker.flutterApi;
                        if (flutterApi == null) {
                            Checks.throwUninitialized("flutterApi");
                            throw null;
                        }
                        WorkerCallback workerCallback = new WorkerCallback(2, worker);
                        String suffix = flutterApi.channelSuffix;
                        // Example: suffix "abc" gives a channel name ending in "executeTask.abc";
                        // an empty suffix gives "executeTask" with no trailing dot.
                        String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask"
                                .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                        new MessageBridge(flutterApi.messenger, channelName, WorkmanagerApi.CODEC.getValue(), null)
                                .send(Lists.of(dartTask, inputs), new ChannelReply(6, workerCallback, channelName));
                    }
                }
                return;
            case 17:
                ((StartupTask) target).perform();
                return;
            case 18:
                MessageBridge bridge = (MessageBridge) target;
                // The compare-and-set ensures the stored callback runs at most once, and never
                // after kind 16 has cleared the flag.
                if (((AtomicBoolean) bridge.active).compareAndSet(true, false)) {
                    ((Function0<?>) bridge.target).invoke();
                    return;
                }
                return;
            case 19:
                SessionOwner sessionOwner = (SessionOwner) target;
                StateHolder sessionState = sessionOwner.sessionState;
                int generatedSessionId = AudioManagers.get(sessionOwner.context).generateAudioSessionId();
                // AudioManager.ERROR is stored as session id 0; any other generated id is stored
                // as is.
                Integer sessionId = (Integer) (sessionState.value = generatedSessionId == AudioManager.ERROR ? 0 : generatedSessionId);
                ValueTask update = new ValueTask(sessionState, sessionId, 0);
                HandlerWrapper listeners = (HandlerWrapper) sessionState.callbackHandler;
                // Listeners are notified only while their handler thread is still alive, so no
                // work is posted to a thread that has already ended.
                if (listeners.handler.getLooper().getThread().isAlive()) {
                    listeners.post(update);
                }
                return;
            case 20:
                EventDispatcher collector = ((PlayerCore) target).analyticsCollector;
                // Publishes analytics event 1034 at the collector's current event time.
                collector.publish(collector.currentEventTime(), 1034, new CommonOps(28));
                return;
            case 21:
                QueuedMessage message = (QueuedMessage) target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // The message is marked processed in the finally block, so waiters are
                        // released even when the handler throws.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (PlaybackFailure failure) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 22:
                EventDispatcher analytics = (EventDispatcher) target;
                // The event is published before the listener set is released, so listeners still
                // receive it.
                analytics.publish(analytics.currentEventTime(), 1028, new CollectorEvent(6));
                analytics.listeners.release();
                return;
            case 23:
                ((ListenerSet) target).sendEvent(-1, new ListenerEvent(7));
                return;
            case 24:
                OutputSink sink = (OutputSink) target;
                // Once at least 300000 µs (300 ms) of output is pending, the renderer is flagged
                // to report it and the counter restarts from 0.
                if (sink.pendingDurationUs >= 300000L) {
                    ((OutputRenderer) sink.listener.owner).reportPending = true;
                    sink.pendingDurationUs = 0L;
                    return;
                }
                return;
            case 25:
                SerialExecutor serialExecutor = (SerialExecutor) target;
                // Runs one queued task at a time and reschedules itself while work remains.
                if (serialExecutor.running.compareAndSet(false, true)) {
                    try {
                        // Each invocation runs at most one task from the queue.
                        Runnable runnable = serialExecutor.queue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                        return;
                    } finally {
                        // The flag is cleared before the queue is checked, so a task added while
                        // this one ran is picked up by the reposted runnable instead of being left
                        // waiting.
                        serialExecutor.running.set(false);
                        if (!serialExecutor.queue.isEmpty()) {
                            serialExecutor.executor.execute(new DispatchRunnable(25, serialExecutor));
                        }
                    }
                }
                return;
            case 26:
                ((EngineBinding) target).refresh();
                return;
            default:
                ((FlutterJNI) ((LibraryLoader) target).settings.flutterJni).prefetchDefaultFontManager();
                return;
        }
    }
}
