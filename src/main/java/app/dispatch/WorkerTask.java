/*
 * Runs one of many small deferred actions, chosen by the integer `kind` passed at construction, so
 * a single Runnable type can be posted to handlers, executors or threads. Each branch casts
 * `target` and `payload` to the types it expects, so a kind paired with the wrong objects fails
 * with ClassCastException when the task runs, not when it is built. The branches cover RTSP
 * message handling, work cancellation and observation, wake-lock release, connectivity
 * classification, a background Dart worker launch and player state updates. Some kinds chain into
 * others: kind 20 starts a thread running kind 21, and kind 0 runs a nested WorkerTask under a
 * lock. A kind not listed falls to the default branch, which treats `target` as player state.
 */
package app.dispatch;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.work.DelegatingSupplier;
import app.work.Failure;
import app.work.WorkSpecQuery;

import rtsp.SdpParser;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import source.EventSink;

import io.flutter.view.FlutterCallbackInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import app.channel.PluginHandler;

import media.Listener;
import media.Timeline;

import playback.TimelineImpl;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

/**
 * Immutable holder of a branch selector and two untyped arguments; all work happens in run(), and
 * the same instance can be run more than once, each run repeating its branch's side effects.
 */
public final class WorkerTask implements Runnable {

    /**
     * Selects the branch in run(); any value without its own case is handled by the default
     * branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on, such as a client, queue, database or context; its required
     * type depends on kind.
     */
    public final Object target;
    /**
     * Argument for the chosen branch; some kinds pass another WorkerTask, an AtomicBoolean flag, a
     * list or a raw value here.
     */
    public final Object payload;

    /**
     * Stores the three values as given; no check ties kind to the types of target and payload, so
     * a mismatch only shows up in run().
     */
    public WorkerTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case declares its own locals inside braces so names can repeat across cases; every
        // case ends with break or return, so exactly one branch runs per call.
        switch (this.kind) {
            case 4: {
                // Kind 4 writes the raw bytes to the writer's output stream.
                rtsp.Writer this0 = (rtsp.Writer) target;
                byte[] bytes = (byte[]) payload;
                try {
                    // Any exception from the write is swallowed, so the caller gets no sign that
                    // the bytes were not sent.
                    this0.output.write(bytes);
                } catch (Exception e) {
                }
                break;
            }

            case 12: {
                // Kind 12 cancels every work spec id returned by the query, then records when that
                // happened.
                WorkDatabase this12 = (WorkDatabase) target;
                workcore.WorkContext configuration = (workcore.WorkContext) payload;
                // The WorkSpecQuery built with 10 supplies the SQL; the two boolean flags are
                // passed through to QueryUtils.query unchanged.
                List<String> workSpecIds = (List<String>) storage.QueryUtils.query(
                    this12.workSpecDao().database, true, false,
                    new WorkSpecQuery(10));

                // Cancels one id at a time; an empty result cancels nothing but still writes the
                // timestamp below.
                for (String id : workSpecIds) {
                    ops.WorkCanceller.cancelWork(configuration, id);
                }

                // Stores the current wall-clock time in milliseconds under the key
                // "last_cancel_all_time_ms" only after the loop has finished.
                this12.preferenceDao().insertPreference(new model.Preference(
                    "last_cancel_all_time_ms",
                    System.currentTimeMillis()));
                break;
            }

            case 15: {
                // Kind 15 runs the info's own action first, then records the info on the queued
                // task, then starts the task.
                tasks.QueuedTask this15 = (tasks.QueuedTask) target;
                tasks.TaskInfo info = (tasks.TaskInfo) payload;
                info.action.run();
                // The info is assigned before startAction runs, so anything startAction reads from
                // dailyDigestQueue already sees this info; kind 16 later reads the same field.
                this15.dailyDigestQueue = info;
                this15.startAction.run();
                break;
            }

            case 25: {
                // Kind 25 stores the playback config as the player state's manifest, then
                // publishes event 1017 stamped with the dispatcher's current event time.
                bridge.PlayerHolder this25 = (bridge.PlayerHolder) target;
                media.PlaybackConfig config25 = (media.PlaybackConfig) payload;
                playback.PlayerState state = this25.player.state;
                // The manifest is set before publish, so listeners reached through the dispatcher
                // see the new config; kind 26 clears the same field.
                state.manifest = config25;
                analytics.EventDispatcher dispatcher25 = state.eventListener;
                dispatcher25.publish(dispatcher25.currentEventTime(), 1017,
                    new analytics.EventLambda(15));
                break;
            }

            case 21: {
                // Kind 21 releases the manager's wake lock when the flag is set; kind 20 starts
                // this on its own thread.
                power.WakeLockManager manager21 = (power.WakeLockManager) target;
                AtomicBoolean released21 = (AtomicBoolean) payload;
                // Holding the manager's monitor keeps the flag check and the release together
                // against other code that locks the same manager.
                synchronized (manager21) {
                    if (released21.get()) {
                        PowerManager.WakeLock wakeLock = manager21.wakeLock;
                        // A manager whose wakeLock is null is left alone, so the branch does
                        // nothing in that case.
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                break;
            }

            case 17: {
                // Kind 17 applies the update to the holder's value and posts a ValueTask carrying
                // the new value to the callback handler.
                holder.StateHolder this17 = (holder.StateHolder) target;
                // The new value is stored on the holder before the post, so it is kept even when
                // the handler's thread is gone and nothing is posted.
                Object value17 = this17.value = ((playback.StateUpdate) payload).apply(this17.value);
                common.ValueTask update17 = new common.ValueTask(this17, value17, 1);
                common.HandlerWrapper handler17 = (common.HandlerWrapper) this17.callbackHandler;
                // Posting is skipped when the handler looper's thread is no longer alive, so no
                // task is queued on a dead looper.
                if (handler17.handler.getLooper().getThread().isAlive()) {
                    handler17.post(update17);
                }
                break;
            }

            case 20: {
                // Kind 20 hands the release to a new thread as a kind 21 task, but only while the
                // flag is set.
                wakelock.WakeLockRequest this20 = (wakelock.WakeLockRequest) target;
                AtomicBoolean isWakefulEnabled = (AtomicBoolean) payload;
                power.WakeLockManager wakeLockManager = (power.WakeLockManager)
                    this20.manager;
                // getClass() on a null manager throws NullPointerException here, before any thread
                // is created.
                wakeLockManager.getClass();
                // The flag is read twice: here on the calling thread and again inside kind 21
                // under the manager's lock, so a flag cleared in between leaves the lock held.
                if (isWakefulEnabled.get()) {
                    new Thread(new WorkerTask(21, wakeLockManager, isWakefulEnabled),
                        "ExoPlayer:WakeLockManager").start();
                }
                break;
            }

            case 23: {
                // Kind 23 registers the media source with the player reached through the holder's
                // player state.
                bridge.PlayerHolder this23 = (bridge.PlayerHolder) target;
                playback.MediaSource mediaSource = (playback.MediaSource) payload;
                power.WakeLockManager.register(this23.player.state.player, mediaSource);
                break;
            }

            case 26: {
                // Kind 26 publishes event 1020 for the reference, then clears the manifest that
                // kind 25 sets.
                bridge.PlayerHolder this26 = (bridge.PlayerHolder) target;
                playback.ListenerRef listenerRef = (playback.ListenerRef) payload;
                // Acquires and releases the reference's monitor.
                synchronized (listenerRef) {
                }
                playback.PlayerState state26 = this26.player.state;
                analytics.EventDispatcher dispatcher = state26.eventListener;
                // The event is tied to the period the dispatcher's tracker is currently reading,
                // and the same lock object is passed both to publish and to the PluginHandler
                // built with code 23.
                analytics.DispatchLock lock = dispatcher.newEvent(
                    (source.MediaPeriodId) dispatcher.periodTracker.readingPeriod);
                dispatcher.publish(
                    lock,
                    1020,
                    new PluginHandler(
                        lock,
                        listenerRef,
                        23));
                // The manifest is cleared only after the event is published, so handlers run by
                // publish can still read it.
                state26.manifest = null;
                break;
            }

            case 13: {
                // Kind 13 caches the system audio manager in a static field, then starts the
                // receiver.
                Context context = (Context) target;
                common.Starter receiver = (common.Starter) payload;
                // The static field is assigned before receiver.start(), so it is already set when
                // start runs; getSystemService can return null, and that null is stored as is.
                audio.AudioManagerHolder.audioManager = (AudioManager)
                    context.getSystemService(Context.AUDIO_SERVICE);
                receiver.start();
                break;
            }

            case 18: {
                // Kind 18 registers a ConnectivityReceiver built with code 2 for the
                // connectivity-change broadcast, passing the listener to it.
                common.ConnectivityListener listener18 = (common.ConnectivityListener) target;
                Context context18 = (Context) payload;
                // The filter matches only CONNECTIVITY_ACTION, so the receiver gets no other
                // broadcasts from this registration.
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                context18.registerReceiver(new tracker.ConnectivityReceiver(
                    2,
                    listener18), filter);
                break;
            }

            case 19: {
                // Kind 19 turns the active network into an integer code and passes it to the
                // receiver's listener.
                tracker.ConnectivityReceiver receiver19 = (tracker.ConnectivityReceiver) target;
                Context context19 = (Context) payload;
                common.ConnectivityListener listener19 =
                    (common.ConnectivityListener) receiver19.listener;

                // A null ConnectivityManager skips the lookup, so the listener gets code 0.
                ConnectivityManager connectivityManager =
                    (ConnectivityManager) context19.getSystemService(
                        Context.CONNECTIVITY_SERVICE);

                // Network type code reported to the listener.
                int net = 0;

                // Codes used below: 0 if the lookup fails or is skipped, 1 if there is no
                // connected network, 2 for WIFI, 5 for WIMAX, 7 for ETHERNET, 8 for other types,
                // and mobile subtypes as bucketed below.
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo =
                            connectivityManager.getActiveNetworkInfo();

                        // A network that exists but is not connected is reported as 1, the same as
                        // no network at all.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            switch (activeNetworkInfo.getType()) {
                                case ConnectivityManager.TYPE_MOBILE:
                                case ConnectivityManager.TYPE_MOBILE_DUN:
                                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                    // Mobile subtypes are bucketed: LTE gives 5, GPRS and EDGE give 3,
                                    // IWLAN gives 2 (the WIFI code), and the listed group gives 4. Any
                                    // other subtype gives 6.
                                    switch (activeNetworkInfo.getSubtype()) {
                                        case TelephonyManager.NETWORK_TYPE_LTE: net = 5; break;
                                        case TelephonyManager.NETWORK_TYPE_GPRS:
                                        case TelephonyManager.NETWORK_TYPE_EDGE:
                                            net = 3; break;
                                        case TelephonyManager.NETWORK_TYPE_UMTS:
                                        case TelephonyManager.NETWORK_TYPE_CDMA:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                                        case TelephonyManager.NETWORK_TYPE_HSPA:
                                        case TelephonyManager.NETWORK_TYPE_IDEN:
                                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                            net = 4; break;
                                        case TelephonyManager.NETWORK_TYPE_IWLAN: net = 2; break;
                                        case TelephonyManager.NETWORK_TYPE_NR:
                                            // An NR subtype sets 9 only on API 29 or later; on
                                            // older releases net keeps its 0, because this case
                                            // does not fall through to the default bucket.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                                net = 9;
                                            break;
                                        default:
                                            net = 6;
                                            break;
                                    }
                                    break;
                                case ConnectivityManager.TYPE_WIFI:
                                    net = 2;
                                    break;
                                case ConnectivityManager.TYPE_WIMAX:
                                    net = 5;
                                    break;
                                case ConnectivityManager.TYPE_ETHERNET:
                                    net = 7;
                                    break;
                                default:
                                    net = 8;
                                    break;
                            }
                        } else {
                            net = 1;
                        }
                    } catch (SecurityException e) {
                        // The network type stays unknown.
                    }
                }

                // Only on API 31 or later and only for code 5 does NetworkReporter.report take
                // over the reporting; in every other case the code goes straight to onNetworkType,
                // for example WIFI gives onNetworkType(2).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && net == 5) {
                    common.NetworkReporter.report(context19, listener19);
                } else {
                    listener19.onNetworkType(net);
                }
                break;
            }

            case 0: {
                // Kind 0 advances the sequencer's delay queue, then runs the guard's processing
                // and the nested task together under the guard's lock.
                Sequencer sequencer0 = (Sequencer) target;
                WorkerTask guardListener0 = (WorkerTask) payload;
                // The queue advances before the lock is taken, so this step does not wait on
                // guard0.lock.
                sequencer0.delayQueue.advance();

                Guard guard0 = sequencer0.listener;
                // The payload task runs while guard0.lock is held, so whatever it does is ordered
                // with process() against other code that locks the same object.
                synchronized (guard0.lock) {
                    guard0.process();
                    guardListener0.run();
                }
                break;
            }

            case 1: {
                // Kind 1 computes with the wake-lock manager as input, the computation's mode and
                // a fixed 0 as the third argument, and stores the outcome in the result holder.
                PendingComputation computation1 = (PendingComputation) target;
                power.WakeLockManager input1 = (power.WakeLockManager) payload;
                computation1.result.set(computation1.compute(input1, computation1.mode, 0));
                break;
            }

            case 11: {
                // Kind 11 cancels a single work item, identified by its UUID turned into a string.
                workcore.WorkContext configContext = (workcore.WorkContext) target;
                UUID workId = (UUID) payload;
                ops.WorkCanceller.cancelWork(configContext, workId.toString());
                break;
            }

            case 24: {
                // Kind 24 stores the listener as the player state's playerError, then sends event
                // 25 wrapping it to the state's listeners.
                bridge.PlayerHolder this24 = (bridge.PlayerHolder) target;
                Listener listener24 =
                    (Listener) payload;
                playback.PlayerState state24 = this24.player.state;
                state24.playerError = listener24;
                state24.listeners.sendEvent(25,
                    new playback.ListenerEvent(listener24));
                break;
            }

            case 6: {
                // Kind 6 asks the delayed task's callback, used as a Controller, to stop the
                // request with the fixed reason code 3.
                queue.DelayedTask this6 = (queue.DelayedTask) target;
                workcore.Request request = (workcore.Request) payload;
                control.Controller controller = (control.Controller) this6.callback;
                controller.stopWork(request, 3);
                break;
            }

            case 3: {
                // Kind 3 handles one RTSP message given as a list of lines: the start line first,
                // then header lines, then an empty string, then body lines. A status line is
                // treated as a reply to one of our requests; anything else must be a request line
                // and is answered with 405.
                control.Controller this2 = (control.Controller) target;
                ImmutableList line0 = (ImmutableList) payload;
                // The delegate cast fails with ClassCastException unless it is an RtspClient, and
                // getClass() below fails on a null delegate before any field is read.
                rtsp.RtspClient client2 = (rtsp.RtspClient) this2.delegate;

                client2.getClass();
                sender.Message message = client2.sender;
                SparseArray<rtsp.PendingRequest> pendingRequests2 =
                    client2.pendingRequests;

                // The start line is matched twice, once to pick the branch and again to get a
                // Matcher whose groups can be read.
                if (rtsp.RtspUtil.STATUS_LINE.matcher((CharSequence) line0.get(0)).matches()) {
                    // Response to a request sent earlier.
                    Matcher statusMatch = rtsp.RtspUtil.STATUS_LINE.matcher((CharSequence) line0.get(0));
                    checks.Assertions.checkArgument(statusMatch.matches());
                    int statusCode = Integer.parseInt(statusMatch.group(1));
                    // The first empty string must come after index 0, so a message with no blank
                    // line, or one that starts with one, throws IllegalArgumentException before
                    // any header is parsed.
                    checks.Assertions.checkArgument(line0.indexOf("") > 0);
                    // For example, ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] gives the header
                    // lines ["CSeq: 3"] and the body "v=0"; several body lines are joined with
                    // RtspUtil.SEPARATOR.
                    List headerLines = line0.subList(1, line0.indexOf(""));

                    HeaderBuilder builder = new HeaderBuilder(23);
                    builder.addAll(headerLines);
                    rtsp.Headers responseHeaders = new rtsp.Headers(builder);
                    String messageBody = Joiner.on(rtsp.RtspUtil.SEPARATOR).join(
                        line0.subList(line0.indexOf("") + 1, line0.size()));

                    // Parsing CSeq happens before the try below, so a failure here is not turned
                    // into an RtspPlaybackException by the catch clauses.
                    int cseqInt = Integer.parseInt(responseHeaders.get("CSeq"));
                    rtsp.ErrorSink sink26 = client2.sink;
                    // Pending requests are keyed by CSeq; a reply whose CSeq has no pending entry
                    // is dropped without any callback.
                    rtsp.PendingRequest first2 = pendingRequests2.get(cseqInt);

                    if (first2 != null) {
                        // The entry is removed before the reply is handled, so a second reply with
                        // the same CSeq finds nothing and is ignored.
                        pendingRequests2.remove(cseqInt);
                        int reqMethod = first2.method;
                        Exception failure;
                        try {
                            // Every case inside the try ends in return or throw, so the
                            // handleError after the catch clauses runs only when a ParseError or
                            // IllegalArgumentException escapes a case.
                            switch (statusCode) {
                                case 200:
                                    switch (reqMethod) {
                                        // A 200 reply to any of these method codes needs no more
                                        // work.
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 2: {
                                            // Method code 2 passes the response headers and the
                                            // SDP parsed from the body to handleDescribe inside a
                                            // new Controller built with code 16; a body that fails
                                            // to parse reaches the catch clauses below.
                                            this2.handleDescribe(new control.Controller(16, responseHeaders,
                                                SdpParser.parse(messageBody)));
                                            return;
                                        }
                                        case 4: {
                                            // Method code 4 reads the Public header, then either
                                            // stops, reports failure or sends a method-2 request
                                            // with "Accept: application/sdp" to the current URI.
                                            ImmutableList allowedMethods = ImmutableList.copyOf(
                                                rtsp.RtspUtil.parsePublicHeader(responseHeaders.get("Public")));
                                            // An existing keep-alive timer means the session is
                                            // already running, so nothing more is sent.
                                            if (client2.keepAliveTimer != null) {
                                                return;
                                            }
                                            // An empty method list is treated as allowing
                                            // everything; only a non-empty list without 2 stops
                                            // the follow-up and reports "DESCRIBE not supported."
                                            if (!allowedMethods.isEmpty()
                                                    && !allowedMethods.contains(2)) {
                                                sink26.onFailure("DESCRIBE not supported.", null);
                                                return;
                                            }
                                            message.getClass();
                                            message.send(message.build(2, client2.session, ImmutableMap.of(
                                                "Accept", "application/sdp"), client2.uri));
                                            return;
                                        }
                                        case 5:
                                            // Method code 5 hands the 200 reply to handlePause.
                                            this2.handlePause();
                                            return;
                                        case 6: {
                                            // Method code 6 reads the playback range and RTP-Info,
                                            // moves the client to state 2, starts a keep-alive
                                            // timer if none exists and reports that playback
                                            // started.
                                            String rangeHeader = responseHeaders.get("Range");
                                            rtsp.Range parsedRange;
                                            // A missing Range header falls back to Range.DEFAULT,
                                            // so the reported start time is the default range's
                                            // start.
                                            if (rangeHeader == null) {
                                                parsedRange = rtsp.Range.DEFAULT;
                                            } else {
                                                parsedRange = rtsp.Range.parse(rangeHeader);
                                            }
                                            ImmutableList rtpInfoEntries;
                                            try {
                                                String rtpInfoHeader = responseHeaders.get("RTP-Info");
                                                if (rtpInfoHeader == null) {
                                                    rtpInfoEntries = ImmutableList.of();
                                                } else {
                                                    rtpInfoEntries = rtsp.RtpInfoParser.parse(client2.uri,
                                                        rtpInfoHeader);
                                                }
                                            } catch (media.ParseError e) {
                                                rtpInfoEntries = ImmutableList.of();
                                            }
                                            ImmutableList rtpInfo = ImmutableList.copyOf(rtpInfoEntries);

                                            // Only states 1 and 2 are accepted; any other state
                                            // throws from checkState, which this try does not
                                            // catch.
                                            checks.Assertions.checkState(client2.state == 1
                                                    || client2.state == 2);
                                            client2.state = 2;
                                            // The timer is created only once per client, with a
                                            // period of half the session timeout; for example
                                            // timeoutMs 60000 gives a first run after 30000 ms.
                                            if (client2.keepAliveTimer == null) {
                                                long interval;
                                                rtsp.KeepAliveTimer timer = new rtsp.KeepAliveTimer(
                                                    client2,
                                                    interval = client2.timeoutMs / 2L);
                                                client2.keepAliveTimer = timer;
                                                // isStarted guards the postDelayed so the same timer
                                                // is never scheduled twice.
                                                if (!timer.isStarted) {
                                                    timer.isStarted = true;
                                                    timer.handler.postDelayed(timer, interval);
                                                }
                                            }
                                            // The pending seek position is reset to the same
                                            // constant used below as the default discontinuity
                                            // start, before the listener is told playback started.
                                            client2.pendingSeekPositionUs = -9223372036854775807L;
                                            // The range start in milliseconds is converted to
                                            // microseconds before it is passed on with the
                                            // RTP-Info entries.
                                            client2.playbackListener.onPlaybackStarted(
                                                common.Util.msToUs(parsedRange.startTimeMs), rtpInfo);
                                            return;
                                        }
                                        case 10: {
                                            // Method code 10 needs both Session and Transport
                                            // headers; if either is missing a ParseError is thrown
                                            // and reaches the catch clauses below.
                                            String sessHeaderVal =
                                                responseHeaders.get("Session");
                                            String transportHeaderVal =
                                                responseHeaders.get("Transport");
                                            if (sessHeaderVal == null
                                                    || transportHeaderVal == null) {
                                                throw media.ParseError.createMalformed(
                                                    "Missing mandatory session or transport header", null);
                                            }
                                            rtsp.SessionInfo parsedSession =
                                                rtsp.RtspUtil.parseSessionHeader(sessHeaderVal);
                                            // State -1 is refused by checkState; otherwise the
                                            // client moves to state 1 and takes the session id and
                                            // timeout from the Session header before continueSetup
                                            // runs.
                                            checks.Assertions.checkState(client2.state != -1);
                                            client2.state = 1;
                                            client2.session = parsedSession.id;
                                            client2.timeoutMs = parsedSession.timeoutMs;
                                            client2.continueSetup();
                                            return;
                                        }
                                        default:
                                            // A 200 reply to a method code not listed above throws
                                            // IllegalStateException, which the catch clauses here
                                            // do not handle.
                                            throw new IllegalStateException();
                                    }

                                case 461: {
                                    // The error text is the method's status text, a space and the
                                    // code, for example the text for reqMethod followed by " 461".
                                    String base2 = rtsp.RtspUtil.statusText(reqMethod) + " "
                                        + statusCode;
                                    // The Transport header is read from the original request's
                                    // headers, not from the reply, and getClass() throws
                                    // NullPointerException if it was absent.
                                    String triTranspStr2 = first2.headers.get("Transport");
                                    triTranspStr2.getClass();
                                    // Only a method-10 request whose transport does not mention
                                    // "TCP" gets a MethodError; every other 461 becomes an
                                    // RtspPlaybackException.
                                    if (reqMethod == 10 && !triTranspStr2.contains("TCP")) {
                                        rtsp.RtspClient.handleError(client2, new rtsp.MethodError(base2));
                                    } else {
                                        rtsp.RtspClient.handleError(client2,
                                            new rtsp.RtspPlaybackException(base2));
                                    }
                                    return;
                                }

                                case 301:
                                case 302: {
                                    // A redirect moves the client back to state 0 unless it is
                                    // already at -1.
                                    if (client2.state != -1) {
                                        client2.state = 0;
                                    }
                                    String newLoc = responseHeaders.get("Location");
                                    // A redirect without Location reports failure through the sink
                                    // and changes nothing further.
                                    if (newLoc == null) {
                                        sink26.onFailure("Redirection without new location.", null);
                                        return;
                                    }
                                    // The URI is replaced before parsing user info, and existing
                                    // credentials are kept when the new URI carries none.
                                    client2.uri = Uri.parse(newLoc);
                                    rtsp.BaseUri seedUri = rtsp.RtspUtil.parseUserInfo(client2.uri);
                                    if (seedUri != null) {
                                        client2.userInfo = seedUri;
                                    }
                                    message.getClass();
                                    // The follow-up repeats the method-2 request with "Accept:
                                    // application/sdp", now aimed at the new URI.
                                    message.send(message.build(2, client2.session, ImmutableMap.of(
                                        "Accept", "application/sdp"), client2.uri));
                                    return;
                                }

                                case 401: {
                                    // Credentials are retried at most once: hasRetriedAuth is set
                                    // after the resend, so a second 401 falls through to the error
                                    // below.
                                    if (client2.userInfo != null && !client2.hasRetriedAuth) {
                                        ImmutableList wwwHeaders = responseHeaders.values.get(
                                            rtsp.Headers.normalizeName("WWW-Authenticate"));
                                        if (wwwHeaders.isEmpty()) {
                                            throw media.ParseError.createMalformed(
                                                "Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Parses each WWW-Authenticate value in turn and stops at
                                        // the first whose scheme is 2; if none has scheme 2,
                                        // authInfo keeps the last value parsed.
                                        for (int i = 0;
                                             i < wwwHeaders.size()
                                                 && (client2.authInfo = rtsp.RtspUtil.parseAuthHeader(
                                                     (String) wwwHeaders.get(i))).scheme != 2;
                                             i++) {}
                                        // The last request is sent again, now with the chosen
                                        // authInfo stored on the client.
                                        message.resendLast();
                                        client2.hasRetriedAuth = true;
                                        return;
                                    }
                                    rtsp.RtspClient.handleError(client2,
                                        new rtsp.RtspPlaybackException(
                                            rtsp.RtspUtil.statusText(reqMethod) + " "
                                                + statusCode));
                                    return;
                                }

                                default:
                                    // Any status without its own case is reported as an
                                    // RtspPlaybackException naming the method's status text and
                                    // code.
                                    rtsp.RtspClient.handleError(client2,
                                        new rtsp.RtspPlaybackException(
                                            rtsp.RtspUtil.statusText(reqMethod) + " "
                                                + statusCode));
                                    return;
                            }
                        } catch (media.ParseError e) {
                            failure = e;
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        }
                        // Wraps whichever exception was caught, so parse failures and bad
                        // arguments reach the client as one playback exception type.
                        rtsp.RtspClient.handleError(client2,
                            new rtsp.RtspPlaybackException(failure));
                    }
                } else {
                    // Request from the server: answered with 405.
                    Matcher requestMatch =
                        rtsp.RtspUtil.REQUEST_LINE.matcher((CharSequence) line0.get(0));
                    // A start line that is neither a status line nor a valid request line throws
                    // IllegalArgumentException here, and an unknown method name is passed to
                    // validateMethod.
                    checks.Assertions.checkArgument(requestMatch.matches());
                    String methodName = requestMatch.group(1);
                    rtsp.RtspUtil.validateMethod(methodName);
                    checks.Assertions.checkArgument(line0.indexOf("") > 0);

                    List headerLines = line0.subList(1, line0.indexOf(""));
                    HeaderBuilder builder = new HeaderBuilder(23);
                    builder.addAll(headerLines);
                    rtsp.Headers requestHeaders = new rtsp.Headers(builder);
                    // A request with no CSeq header throws NullPointerException at getClass()
                    // before any reply is built.
                    String cseqRaw = requestHeaders.get("CSeq");
                    cseqRaw.getClass();
                    int cseqInt = Integer.parseInt(cseqRaw);

                    rtsp.RtspClient owner;
                    // The reply headers are built from the server's CSeq together with the owner's
                    // user agent and current session, so the server can match the reply to its
                    // request.
                    HeaderBuilder responseSource = new HeaderBuilder(
                        cseqInt,
                        (owner = (rtsp.RtspClient) message.content).userAgent,
                        owner.session);
                    rtsp.Headers responseParams = new rtsp.Headers(responseSource);

                    sender.Message response = new sender.Message();
                    response.code = 405;
                    response.headers = responseParams;
                    response.content = "";

                    rtsp.Headers headersFromResponse = (rtsp.Headers) response.headers;
                    int statusCode2 = response.code;
                    // checkArgument requires the reply headers to contain CSeq before any line is
                    // written.
                    checks.Assertions.checkArgument(
                        headersFromResponse.get("CSeq") != null);

                    ImmutableList.Builder lineBuilder2 = ImmutableList.builderWithExpectedSize(4);
                    String statusLine2 = "";
                    // The status text comes from a fixed table; a code not in it throws
                    // IllegalArgumentException, but this branch always uses 405, which maps to
                    // "Method Not Allowed".
                    switch (statusCode2) {
                        case 200: statusLine2 = "OK"; break;
                        case 400: statusLine2 = "Bad Request"; break;
                        case 301: statusLine2 = "Move Permanently"; break;
                        case 302: statusLine2 = "Move Temporarily"; break;
                        case 454: statusLine2 = "Session Not Found"; break;
                        case 401: statusLine2 = "Unauthorized"; break;
                        case 404: statusLine2 = "Not Found"; break;
                        case 461: statusLine2 = "Unsupported Transport"; break;
                        case 500: statusLine2 = "Internal Server Error"; break;
                        case 505: statusLine2 = "RTSP Version Not Supported"; break;
                        case 405: statusLine2 = "Method Not Allowed"; break;
                        case 455: statusLine2 = "Method Not Valid In This State"; break;
                        case 457: statusLine2 = "Invalid Range"; break;
                        case 456: statusLine2 = "Header Field Not Valid"; break;
                        default:
                            throw new IllegalArgumentException();
                    }

                    lineBuilder2.add("RTSP/1.0 " + statusCode2 + " " + statusLine2);

                    // One "key: value" line is written for each value, in key order, so a key with
                    // two values yields two lines.
                    ImmutableListMultimap multimap = headersFromResponse.values;
                    Iterator keyIterator = multimap.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        ImmutableList s2 = multimap.get(key);
                        for (int i = 0; i < s2.size(); i++) {
                            Object value = s2.get(i);
                            String entry = String.format(Locale.US,
                                "%s: %s", key, value);
                            lineBuilder2.add(entry);
                        }
                    }

                    // The empty line ends the headers and is followed by the empty body, so a
                    // reply to CSeq 5 is the status line, the header lines, "" and "".
                    lineBuilder2.add("");
                    lineBuilder2.add((String) response.content);

                    // The whole reply goes out in one write of the built line list.
                    owner.messageChannel.write(lineBuilder2.build());

                    // Keeps the message's code at least one above the server's CSeq; for example
                    // code 3 and a server CSeq of 7 give 8, while code 10 stays 10.
                    message.code = Math.max(message.code, cseqInt + 1);
                }
                break;
            }

            case 8: {
                // Kind 8 passes the event straight to the sink.
                EventSink eventSink8 = (EventSink) target;
                util.Event event = (util.Event) payload;
                eventSink8.onEvent(event);
                break;
            }

            case 5: {
                // Kind 5 runs the runnable and then releases the port.
                Runnable delayedRunnable = (Runnable) target;
                persist.Releasable releasable = (persist.Releasable) payload;
                try {
                    delayedRunnable.run();
                } finally {
                    // The finally block releases the port even when the runnable throws, and the
                    // exception still propagates after the release.
                    releasable.releasePort();
                }
                break;
            }

            case 27: {
                // Kind 27 starts a background Dart task: it creates an engine, links the worker to
                // the registered plugin, looks up the saved Dart callback and, if the task input
                // is present, runs the callback and arms a 30-second timeout.
                BackgroundWorker runner27 = (BackgroundWorker) target;
                bridge.LaunchArgs params27 = (bridge.LaunchArgs) payload;
                runner27.engine = new engine.EngineHolder(runner27.context);
                engine.EngineHolder engine27 = runner27.engine;
                // The plugin link is made only when the registry holds a WorkmanagerPlugin
                // instance; any other registered object, or none, leaves runner27.plugin
                // unchanged.
                if (engine27 != null) {
                    plugins.Plugin registered27 =
                        engine27.pluginRegistry.plugins.get(
                            workmanager.WorkmanagerPlugin.class);
                    workmanager.WorkmanagerPlugin plugin;
                    if (registered27 instanceof workmanager.WorkmanagerPlugin) {
                        plugin = (workmanager.WorkmanagerPlugin) registered27;
                    } else {
                        plugin = null;
                    }
                    if (plugin != null) {
                        runner27.plugin = plugin;
                        plugin.worker = runner27;
                    }
                }

                // The callback handle is read from the plugin's private shared preferences; -1 is
                // used when no handle was saved.
                long callbackHandle = runner27.context
                    .getSharedPreferences(
                        "flutter_workmanager_plugin",
                        Context.MODE_PRIVATE)
                    .getLong(
                        "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY",
                        -1L);

                FlutterCallbackInformation callbackInfo =
                    FlutterCallbackInformation.lookupCallbackInformation(callbackHandle);

                // When no callback matches the handle, the completer, if set, gets a Failure
                // result and no engine work is started.
                if (callbackInfo == null) {
                    new IllegalStateException(
                        "Failed to resolve Dart callback for handle " + callbackHandle);
                    futures.ResultCallback finCallback = runner27.completer;
                    if (finCallback != null) {
                        finCallback.onResult(new Failure());
                    }
                } else if (runner27.workerParams.inputData.getString("dev.fluttercommunity.workmanager.DART_TASK") == null) {
                    new IllegalStateException("Dart task is null");
                    futures.ResultCallback finCallback = runner27.completer;
                    if (finCallback != null) {
                        finCallback.onResult(new Failure());
                    }
                } else {
                    // The entry point passed to the engine is the bundle path from the launch
                    // arguments, not the DART_TASK string checked above.
                    String dartTask27 = ((loader.LoaderInfo) params27.entry).bundlePath;
                    Map arguments = Collections.unmodifiableMap(runner27.workerParams.inputData.values);
                    runtime.Stdlib.toMutableMap(arguments);

                    // The engine field is read again here, and the Dart callback is started only
                    // when it is non-null.
                    engine27 = runner27.engine;
                    if (engine27 != null) {
                        // The API wrapper must be built on the engine's messenger; requireNonNull
                        // throws if the executor has no messenger yet.
                        runner27.flutterApi = new pigeon.WorkmanagerApi(
                            Objects.requireNonNull(engine27.executor.messenger));
                        engine27.executor.execute(new engine.DartCallback(
                            runner27.context.getAssets(), dartTask27,
                            callbackInfo, 20));

                        Handler handler27;
                        // The timeout task is stored on the runner before it is posted, so the
                        // runner can reach it while it is pending.
                        messaging.MessageBridge task = new messaging.MessageBridge(handler27 = runner27.handler,
                            new DelegatingSupplier(7, runner27));
                        runner27.timeout = task;
                        // compareAndSet posts the 30000 ms timeout only on the first false-to-true
                        // change, so the same bridge is never scheduled twice.
                        if (((AtomicBoolean) task.active).compareAndSet(false, true)) {
                            handler27.postDelayed(
                                (DispatchRunnable) task.timeoutTask,
                                30000L);
                        }
                    }
                }
                break;
            }

            case 14: {
                // Kind 14 passes the event straight to the dispatcher.
                events.Dispatcher eventDispatcher14 = (events.Dispatcher) target;
                eventdata.Event eventEvent14 = (eventdata.Event) payload;
                eventDispatcher14.dispatch(eventEvent14);
                break;
            }

            case 22: {
                // Kind 22 forwards the listener to the listener of the manager's owner, which is
                // cast to FrameHandler.
                power.WakeLockManager this22 = (power.WakeLockManager) target;
                Listener listener22 = (Listener) payload;
                ((bridge.FrameHandler) this22.owner).listener.update(listener22);
                break;
            }

            case 16: {
                // Kind 16 marks a queued task as no longer waiting, indexes it, drops its pending
                // key when its owner is gone, then tries to run it and every task indexed before
                // it.
                queue.TaskQueue taskQueue16 = (queue.TaskQueue) target;
                tasks.QueuedTask taskQueuedTask16 = (tasks.QueuedTask) payload;
                synchronized (taskQueue16) {
                    // The snapshot is copied before the new task is added, so the loop below
                    // retries the earlier tasks and the new task is tried only once.
                    HashSet<tasks.QueuedTask> snapshot16 = new HashSet<>(taskQueue16.tagIndex);
                    taskQueue16.waiting.remove(taskQueuedTask16);
                    taskQueue16.tagIndex.add(taskQueuedTask16);

                    tasks.TaskInfo info16 = taskQueuedTask16.dailyDigestQueue;
                    ref.Handle handle16;
                    // The pending key is removed when the task has no info, the info has no owner,
                    // or the owner reports inactive; an active owner keeps its entry.
                    if (info16 == null
                            || (handle16 = info16.owner) == null
                            || !((tasks.TaskOwner) handle16.target).isActive()) {
                        tasks.TaskInfo current16 = taskQueuedTask16.dailyDigestQueue;
                        // A null key is never removed, so tasks without a key leave pendingByKey
                        // untouched.
                        if ((current16 != null ? current16.getKey() : null) != null) {
                            HashMap hash16 = taskQueue16.pendingByKey;
                            tasks.TaskInfo latest16 = taskQueuedTask16.dailyDigestQueue;
                            hash16.remove(latest16 != null ? latest16.getKey() : null);
                        }
                    }

                    // Every tryRun call happens inside the queue's monitor, so no other code that
                    // locks the queue can change tagIndex or waiting in the meantime.
                    taskQueue16.tryRun(taskQueuedTask16);
                    for (tasks.QueuedTask task : snapshot16) {
                        taskQueue16.tryRun(task);
                    }
                }
                break;
            }

            case 10: {
                // Kind 10 hands the payload to the next link of the chain, which must itself be a
                // Chain.
                queue.Chain chain10 = (queue.Chain) target;
                ((queue.Chain) chain10.next).process(payload);
                break;
            }

            case 9: {
                // Kind 9 evaluates the event value against each route's matcher and emits Found
                // with the matcher's reason, or Missing, to that route's sink.
                List<constraint.Entry> routes17 = (List<constraint.Entry>) target;
                tracker.Event message17 = (tracker.Event) payload;
                for (constraint.Entry entry17 : routes17) {
                    constraint.Matcher pred17 = entry17.matcher;
                    result.Result result17 = pred17.matches(message17.value)
                        ? new result.Found(pred17.reason())
                        : result.Missing.INSTANCE;
                    flow.Sink sink17 = entry17.sink;
                    // A null sink throws NullPointerException and stops the loop, so later routes
                    // are not reached.
                    sink17.getClass();
                    sink17.emit(result17);
                }
                break;
            }

            case 2: {
                // Kind 2 delivers the change to every registered callback while holding the
                // dispatcher's lock, always with false as the second argument.
                workcore.Dispatcher dispatcher18 = (workcore.Dispatcher) target;
                model.Change x18 = (model.Change) payload;
                synchronized (dispatcher18.lock) {
                    ArrayList<workcore.Callback> cbs18 = dispatcher18.listeners;
                    // The size is read once before the loop; if a callback adds to the list during
                    // delivery the new entry is not reached, and a removal can push an index out
                    // of range.
                    int size18 = cbs18.size();
                    for (int i = 0; i < size18; i++) {
                        cbs18.get(i).deliver(x18, false);
                    }
                }
                break;
            }

            case 28: {
                // Kind 28 builds a LiveData chain for the work items with the given tag: a
                // table-tracking source, a mediator that maps rows through WORK_INFO_MAPPER on the
                // work executor, and a forever observer that delivers the mapped result to a
                // callback named by the tag.
                workcore.WorkContext context28 = (workcore.WorkContext) target;
                String tag28 = (String) payload;
                model.WorkSpecStore workSpecDao = context28.workDatabase.workSpecDao();
                workSpecDao.getClass();

                persist.SqlHelper helper = workSpecDao.database.getInvalidationTracker();
                // The source is invalidated by changes to any of these four tables, and
                // ensureTables checks that they are known before the tracking LiveData is created.
                String[] tables = new String[] { "WorkTag", "WorkProgress", "workspec", "workname" };

                // The query reads work info rows for the tag through the DAO; the 1 selects its
                // mode.
                model.WorkInfoQuery func = new model.WorkInfoQuery(
                    tag28,
                    workSpecDao,
                    1);
                helper.tableRegistry.ensureTables(tables);
                control.Controller existingY = helper.liveDataContainer;
                existingY.getClass();
                persist.TrackingLiveData live = new persist.TrackingLiveData(
                    (WorkDatabase_Impl) existingY.subject,
                    existingY,
                    tables,
                    func);

                androidx.arch.core.util.Function mapping28 = model.WorkSpecMappers.WORK_INFO_MAPPER;
                // The mapping runs on the work executor, with LOCK28 passed to the transform
                // observer and shared by nothing else.
                queue.DelayedTask executor28 = context28.executor;
                Object LOCK28 = new Object();
                androidx.lifecycle.MediatorLiveData mediator28 = new androidx.lifecycle.MediatorLiveData();
                // The mediator gets a fresh linked map of sources, so the lookup below always
                // starts from an empty map and takes the new-entry path.
                collection.LinkedMap sources28 = new collection.LinkedMap();
                mediator28.sources = sources28;
                ops.TransformObserver obs28 = new ops.TransformObserver(
                    executor28,
                    LOCK28,
                    mapping28,
                    mediator28);

                androidx.lifecycle.MediatorSource liveWrapper = new androidx.lifecycle.MediatorSource(live, obs28);

                // Registers the source unless an entry for it already exists.
                collection.LinkedEntry sourceEntry28 = sources28.getEntry(live);
                Object previousSource28;
                if (sourceEntry28 != null) {
                    previousSource28 = sourceEntry28.value;
                } else {
                    // Appends a new entry at the end of the linked map: the size goes up by one,
                    // and when the map was empty the entry becomes both start and end.
                    collection.LinkedEntry added28 = new collection.LinkedEntry(live, liveWrapper);
                    sources28.size++;
                    collection.LinkedEntry last28 = sources28.end;
                    if (last28 == null) {
                        sources28.start = added28;
                        sources28.end = added28;
                    } else {
                        last28.next = added28;
                        added28.previous = last28;
                        sources28.end = added28;
                    }
                    previousSource28 = null;
                }
                androidx.lifecycle.MediatorSource prevData28 = (androidx.lifecycle.MediatorSource) previousSource28;
                // A source already registered with another observer is only logged, and break
                // leaves the outer observer below unregistered.
                if (prevData28 != null && prevData28.observer != obs28) {
                    util.Log.warn(
                        "This source was already added with the different observer");
                    break;
                }
                // The source is observed right away only for a new entry and only when
                // activeCount is above zero.
                if (prevData28 == null
                        && mediator28.activeCount > 0) {
                    // observeForever must run on the main thread; assertMainThread throws
                    // otherwise.
                    androidx.lifecycle.LiveData.assertMainThread("observeForever");
                    androidx.lifecycle.AlwaysActiveObserver foreverWrapper = new androidx.lifecycle.AlwaysActiveObserver(
                        live,
                        liveWrapper);
                    collection.LinkedMap liveObservers28 = live.observers;
                    collection.LinkedEntry liveEntry28 = liveObservers28.getEntry(liveWrapper);
                    Object foreverPrev;
                    if (liveEntry28 != null) {
                        foreverPrev = liveEntry28.value;
                    } else {
                        collection.LinkedEntry added28 = new collection.LinkedEntry(liveWrapper, foreverWrapper);
                        liveObservers28.size++;
                        collection.LinkedEntry last28 = liveObservers28.end;
                        if (last28 == null) {
                            liveObservers28.start = added28;
                            liveObservers28.end = added28;
                        } else {
                            last28.next = added28;
                            added28.previous = last28;
                            liveObservers28.end = added28;
                        }
                        foreverPrev = null;
                    }
                    // activeStateChanged(true) is called only when this wrapper was newly added to
                    // the source's observers, not when one was already there.
                    if ((androidx.lifecycle.AlwaysActiveObserver) foreverPrev == null) {
                        foreverWrapper.activeStateChanged(true);
                    }
                }

                // The outer observer carries the tag and code 21, and is wrapped so the mediator
                // can hold it as an observer.
                model.NamedCallback wmObserver28 = new model.NamedCallback(tag28, 21);
                workmanager.ObserverAdapter outerObs = new workmanager.ObserverAdapter(wmObserver28);

                androidx.lifecycle.LiveData.assertMainThread("observeForever");
                androidx.lifecycle.AlwaysActiveObserver mediatorWrapper = new androidx.lifecycle.AlwaysActiveObserver(
                    mediator28,
                    outerObs);
                // Registers the adapter on the mediator with the same append steps used for the
                // source above.
                collection.LinkedMap mediatorObservers28 = mediator28.observers;
                collection.LinkedEntry mediatorEntry28 = mediatorObservers28.getEntry(outerObs);
                Object existingMediator = null;
                if (mediatorEntry28 != null) {
                    existingMediator = mediatorEntry28.value;
                } else {
                    collection.LinkedEntry added28 = new collection.LinkedEntry(outerObs, mediatorWrapper);
                    mediatorObservers28.size++;
                    collection.LinkedEntry last28 = mediatorObservers28.end;
                    if (last28 == null) {
                        mediatorObservers28.start = added28;
                        mediatorObservers28.end = added28;
                    } else {
                        last28.next = added28;
                        added28.previous = last28;
                        mediatorObservers28.end = added28;
                    }
                }
                // An existing registration makes this a no-op; activeStateChanged(true) is called
                // only for a new one.
                if ((androidx.lifecycle.AlwaysActiveObserver) existingMediator != null) {
                    break;
                }
                // Marks the newly added forever wrapper active, which begins the mediator's
                // delivery to the adapter.
                mediatorWrapper.activeStateChanged(true);
                break;
            }

            case 7: {
                // Kind 7 gives the payload, uncast, to the consumer.
                common.Consumer consumer7 = (common.Consumer) target;
                consumer7.accept(payload);
                break;
            }

            default: {
                // Default branch: applies a player update counted by delta; the state's pending
                // operation count must reach zero before the combined update is applied.
                playback.PlayerState state49 = (playback.PlayerState) target;
                playback.UpdateResult update49 = (playback.UpdateResult) payload;
                // For example pendingOps 2 and delta 1 give 1, so only the discontinuity flag is
                // recorded; a later update with delta 1 gives 0 and triggers the full update.
                int newPending = state49.pendingOps - update49.delta;
                state49.pendingOps = newPending;

                // The discontinuity position is kept across partial updates, so a discontinuity
                // seen in an earlier batch is still applied when the count reaches zero.
                if (update49.discontinuity) {
                    state49.discontinuityPosition = update49.discontinuityPositionUs;
                    state49.hasDiscontinuity = true;
                }

                if (newPending == 0) {
                    Timeline newTimeline49 = ((playback.PeriodState)
                        update49.timelineHolder).timeline;

                    // Going from a non-empty timeline to an empty one clears any pending seek to
                    // window -1 and position 0.
                    if (!state49.playbackInfo.timeline.isEmpty() && newTimeline49.isEmpty()) {
                        state49.pendingSeekWindowIndex = -1;
                        state49.pendingSeekPositionMs = 0L;
                    }

                    if (!newTimeline49.isEmpty()) {
                        List<Timeline> windows = Arrays.asList(((TimelineImpl) newTimeline49).windows);

                        // The new timeline must have exactly one window per period entry;
                        // checkState throws otherwise, before any period is changed.
                        checks.Assertions.checkState(windows.size()
                            == state49.periods.size());

                        // Each period takes the window at the same index, so the order of windows
                        // and periods must match.
                        for (int j = 0; j < windows.size(); j++) {
                            state49.periods.get(j).timeline =
                                windows.get(j);
                        }
                    }

                    boolean positionDiscontinuity = false;
                    long discontinuityWindowStartPositionUs =
                        -9223372036854775807L;
                    int discontinuityWindowIndex = -1;

                    if (state49.hasDiscontinuity) {
                        boolean bothTimelinesEmpty = ((playback.PeriodState)
                            update49.timelineHolder).timeline.isEmpty()
                                && state49.playbackInfo.timeline.isEmpty();

                        boolean periodPositionChanged =
                            !((playback.PeriodState) update49.timelineHolder)
                                .periodId
                                .equals(state49.playbackInfo.periodId);

                        boolean positionUsChanged =
                            ((playback.PeriodState) update49.timelineHolder)
                                .positionMs
                                != state49.playbackInfo.requestedPositionMs;

                        // No position discontinuity is reported when both timelines are empty;
                        // otherwise a change in period id or a position different from the
                        // requested one counts as one.
                        positionDiscontinuity = !bothTimelinesEmpty
                            && (periodPositionChanged || positionUsChanged);

                        if (positionDiscontinuity) {
                            discontinuityWindowIndex = state49.currentWindowIndex();
                            // For a non-ad period in a non-empty timeline the start is the period
                            // position plus the period's offset in its window, for example
                            // positionMs 1000 and positionInWindowUs 500 give 1500; otherwise the
                            // raw position is used.
                            if (!newTimeline49.isEmpty() &&
                                    !((playback.PeriodState) update49.timelineHolder)
                                        .periodId
                                        .isAd()) {
                                playback.PeriodState st49 = (playback.PeriodState)
                                    update49.timelineHolder;
                                long positionUsInPeriod = st49.positionMs;

                                // Fills state49.period with the period's data in place, so its
                                // positionInWindowUs is current on the next line.
                                newTimeline49.getPeriodByUid(
                                    st49.periodId.periodUid,
                                    state49.period);

                                discontinuityWindowStartPositionUs =
                                    positionUsInPeriod + state49.period.positionInWindowUs;
                            } else {
                                discontinuityWindowStartPositionUs =
                                    ((playback.PeriodState) update49.timelineHolder)
                                        .positionMs;
                            }
                        } else
                            discontinuityWindowIndex = -1;
                    } else {
                        discontinuityWindowIndex = -1;
                    }

                    // The flag is cleared before updatePlaybackInfo, so the next batch starts with
                    // no discontinuity recorded.
                    state49.hasDiscontinuity = false;

                    // Passes the merged period state with the fixed value 1, the discontinuity
                    // result and the window index, which is -1 whenever no position discontinuity
                    // was found.
                    state49.updatePlaybackInfo(
                        (playback.PeriodState) update49.timelineHolder,
                        1,
                        positionDiscontinuity,
                        state49.discontinuityPosition,
                        discontinuityWindowStartPositionUs,
                        discontinuityWindowIndex);
                }
                break;
            }
        }
    }

    // The third argument is ignored.
    public WorkerTask(Object target, Object payload, Object unused, int kind) {
        // Same fields as the main constructor, but kind comes last and the arguments come in a
        // different order, so callers must use this order.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
