/*
 * Bundles many single-method callbacks into one class: each instance stores an integer kind and a
 * target object, and each interface method casts target to the type it needs. invoke, accept,
 * construct and onMethodCall branch on kind, while reply, create, consume, run and
 * timeUsToTargetTime ignore it and assume one fixed target type. A kind paired with the wrong
 * target type fails with a ClassCastException when the method runs, not at construction. The
 * callbacks cover player events, subtitle samples, key-event replies, track info, view filtering,
 * Gson instance creation, FLAC seek mapping, and battery and notification settings calls.
 */
package app.channel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import analytics.AnalyticsListener;
import analytics.DispatchLock;
import analytics.MediaMetricsListener;

import channel.CallHandler;
import channel.CallResult;
import channel.IncomingCall;
import channel.KeyEventResponseHandler;

import com.aubeactu.app.MainActivity;
import com.google.common.collect.ImmutableList;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import media.Format;
import media.ListenerInfo;
import media.MediaMetadata;
import media.PlayerListener;
import media.TrackGroup;

import messaging.ReplyResult;

import org.json.JSONException;
import org.json.JSONObject;

import source.LoadEventInfo;
import source.MediaLoadData;

// kind selects which wrapped callback each method runs.
public final class PluginHandler implements ObjectConstructor, engine.BinaryReply, extractor.SeiConsumer,
        trackselection.TrackInfoFactory, mediautil.Consumer, CallHandler, io.flutter.view.ViewFilter, playback.ListenerSetEvent,
        extractor.SeekTimestampConverter {
    /**
     * Read by invoke, accept, construct and onMethodCall to pick a branch; it never changes after
     * construction.
     */
    public final int kind;
    /**
     * The object each callback works on; its expected type depends on kind and on the method
     * called.
     */
    public final Object target;

    /**
     * Keeps only data, with kind 24, so invoke later copies its dataType into the stats'
     * ioErrorType.
     */
    public PluginHandler(DispatchLock source, LoadEventInfo info, MediaLoadData data,
                         IOException error, boolean flag) {
        this.kind = 24;
        this.target = data;
    }

    public PluginHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PluginHandler(DispatchLock source, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 25 matches no case in invoke, so it reaches the default branch, which only casts obj to
     * AnalyticsListener.
     */
    public PluginHandler(DispatchLock source, Object target, long value) {
        this.kind = 25;
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 15 to 20 forward target to the player listener, and kinds 22 to 24 update fields of
        // the MediaMetricsListener stats.
        switch (this.kind) {
            case 15: {
                MediaMetadata value = (MediaMetadata) this.target;
                ((PlayerListener) obj).onMediaMetadataChanged(value);
                break;
            }
            case 16: {
                media.ListenerValue value = (media.ListenerValue) this.target;
                ((PlayerListener) obj).onValueChanged(value);
                break;
            }
            case 17: {
                // Kinds 17 and 20 call different onCues overloads, one with a CueGroup and one
                // with a plain List.
                text.CueGroup value = (text.CueGroup) this.target;
                ((PlayerListener) obj).onCues(value);
                break;
            }
            case 18: {
                // Here target is a component listener; the metadata comes from its player at call
                // time, not from construction.
                playback.ComponentListener listener = (playback.ComponentListener) this.target;
                ((PlayerListener) obj).onMediaMetadataChanged(listener.player.mediaMetadata);
                break;
            }
            case 19: {
                ListenerInfo value = (ListenerInfo) this.target;
                ((PlayerListener) obj).onInfoChanged(value);
                break;
            }
            case 20: {
                List values = (List) this.target;
                ((PlayerListener) obj).onCues(values);
                break;
            }
            case 22: {
                Format format = (Format) this.target;
                MediaMetricsListener stats = (MediaMetricsListener) obj;
                // Each call replaces the stored format, so the last one wins.
                stats.format = format;
                break;
            }
            case 23: {
                playback.ListenerRef counters = (playback.ListenerRef) this.target;
                MediaMetricsListener stats = (MediaMetricsListener) obj;
                // Counts add up over calls: each call raises droppedFrames by droppedBufferCount and
                // playedFrames by renderedOutputBufferCount.
                stats.droppedFrames += counters.droppedBufferCount;
                stats.playedFrames += counters.renderedOutputBufferCount;
                break;
            }
            case 24: {
                MediaLoadData data = (MediaLoadData) this.target;
                MediaMetricsListener stats = (MediaMetricsListener) obj;
                // Overwrites any earlier error type with this load's dataType.
                stats.ioErrorType = data.dataType;
                break;
            }
            // Any other kind only casts obj, which throws if obj is null or not an AnalyticsListener.
            default: {
                ((AnalyticsListener) obj).getClass();
            }
        }

    }

    @Override
    public void accept(Object obj) {
        switch(kind) {
            case 8: {
                text.SubtitleExtractor owner = (text.SubtitleExtractor) target;
                text.CuesWithTiming cuesWithTiming = (text.CuesWithTiming) obj;
                // The sample is stamped with the cue start time, while the seek check below uses
                // the end time.
                long timeUs = cuesWithTiming.startTimeUs;
                // Duration and cues are encoded together into the sample's bytes.
                byte[] data = text.CueEncoder.encode(cuesWithTiming.durationUs, cuesWithTiming.cues);
                text.SubtitleSample sample = new text.SubtitleSample(timeUs, data);
                // Every sample is queued in samples; only one at or past the pending seek time, or with
                // none set, is also passed to writeToOutput.
                owner.samples.add(sample);
                long lastPendingRelativeSeekTimeUs = owner.seekTimeUs;
                // -9223372036854775807L marks an unset time.
                if (lastPendingRelativeSeekTimeUs == -9223372036854775807L
                        || cuesWithTiming.endTimeUs >= lastPendingRelativeSeekTimeUs) {
                    // Example: with a pending seek time of 5,000,000, a cue ending at 4,000,000 is
                    // only queued, while one ending at 6,000,000 is also written.
                    owner.writeToOutput(sample);
                }
                break;
            }
            // Other kinds collect each CuesWithTiming into a list builder held as target; nothing
            // is written.
            default:
                ((ImmutableList.Builder) target).add((text.CuesWithTiming) obj);
        }
    }

    @Override
    public void reply(Object reply) {
        // target is another PluginHandler whose own target is the KeyEventResponseHandler that
        // gets the answer.
        PluginHandler outer = (PluginHandler) this.target;
        // Stays false for a null reply or unreadable JSON; onFrameworkResponse is called exactly
        // once either way.
        boolean handled = false;
        if (reply != null) {
            try {
                // A non-null reply must be a JSONObject, since only JSONException is caught. A
                // missing "handled" key, or a value not readable as a boolean, raises
                // JSONException, which is logged and leaves handled false.
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }

        ((KeyEventResponseHandler) outer.target).onFrameworkResponse(handled);
    }

    @Override
    public ImmutableList create(int i, TrackGroup group, int[] supports) {
        // target holds the selector parameters passed to every ImageTrackInfo built below.
        trackselection.TrackSelectorParameters owner = (trackselection.TrackSelectorParameters) this.target;
        ImmutableList.Builder builder = ImmutableList.builder();

        // One entry per index below group.length, so supports needs at least that many entries.
        for(int i2 = 0; i2 < group.length; ++i2) {
            // Example: a group of length 3 yields three entries with track indices 0, 1 and 2,
            // paired with supports[0] to supports[2].
            builder.add(new trackselection.ImageTrackInfo(i, group, i2, owner, supports[i2]));
        }

        return builder.build();
    }

    @Override
    public void consume(long offsetUs, mediautil.ParsableByteArray mod) {
        // Passes the payload and its time offset to CeaUtil.consume together with the outputs of
        // the SeiReader held as target.
        extractor.CeaUtil.consume(offsetUs, mod, ((extractor.SeiReader) target).outputs);
    }

    @Override
    public boolean run(View view) {
        // target is an array of classes; the view passes the filter if it is an instance of any of
        // them.
        Class[] types = (Class[]) this.target;
        int index = 0;

        for(int count = types.length; index < count; ++index) {
            Class type = types[index];
            if (type.isInstance(view)) {
                return true;
            }
        }

        // An empty array, or no matching class, gives false. For example, with types
        // {TextView.class} a Button passes, because Button extends TextView.
        return false;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 0: {
                // Kind 0 calls a no-argument constructor held as target.
                Constructor constructor = (Constructor) target;

                try {
                    // A failure in the constructor body arrives as InvocationTargetException and
                    // is rethrown with its cause, so the caller sees the constructor's own
                    // exception.
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
            }
            default: {
                // Other kinds hold the Class to instantiate, which UnsafeAllocator creates without
                // running any constructor.
                Class type = (Class) target;
                try {
                    // Other kinds build the instance through UnsafeAllocator; any exception is wrapped in
                    // one that names the type.
                    return UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, " +
                            "or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // Maps microseconds to a sample position; a negative timeUs gives a negative product that
        // is clamped to 0.
        extractor.FlacStreamMetadata stream = (extractor.FlacStreamMetadata) this.target;
        // timeUs times sampleRate must fit in a long before the division. Example: timeUs 2,000,000 and sampleRate
        // 44,100 give 88,200, clamped to 49,999 when totalSamples is 50,000.
        long position = timeUs * stream.sampleRate / 1000000L;
        // The upper bound is totalSamples minus 1, so the result stays within 0 to totalSamples minus 1.
        return common.Util.constrainValue(position, 0L, stream.totalSamples - 1L);
    }

    @Override
    public void onMethodCall(IncomingCall call, CallResult result) {
        switch (kind) {
            // Kind 12 handles three method names; any other name is answered with
            // result.notImplemented().
            case 12: {
                // Kind 12 treats target as the main activity and uses it as the Context for
                // services and intents.
                Context context = (MainActivity) target;
                String method = call.method;
                switch (method) {
                    case "demanderExemptionBatterie": {
                        Object systemService = context.getSystemService("power");
                        PowerManager powerManager;
                        // A service that is absent or not a PowerManager leaves powerManager null.
                        if (systemService instanceof PowerManager) {
                            powerManager = (PowerManager) systemService;
                        } else {
                            powerManager = null;
                        }

                        // True only when one of the settings screens could be opened.
                        boolean started = false;
                        // No screen is opened when the app is already exempt, so the reply is then
                        // false; with no PowerManager, both screens are still tried.
                        if (powerManager == null
                                || !powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                            // Tries the direct exemption request for this package first, then the
                            // general optimisation settings screen.
                            for (Intent intent : kotlin.collections.ArraysKt.asList(new Intent[]{
                                    new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
                                            .setData(Uri.fromParts("package", context.getPackageName(), null)),
                                    new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")})) {
                                try {
                                    // ActivityNotFoundException or SecurityException skips to the
                                    // next intent; the first start that succeeds ends the loop.
                                    context.startActivity(intent);
                                    started = true;
                                    break;
                                } catch (ActivityNotFoundException | SecurityException e) {
                                }
                            }
                        }

                        ((ReplyResult) result).success(started);
                        return;
                    }
                    case "optimisationBatterieIgnoree": {
                        Object systemService = context.getSystemService("power");
                        PowerManager powerManager;
                        if (systemService instanceof PowerManager) {
                            powerManager = (PowerManager) systemService;
                        } else {
                            powerManager = null;
                        }

                        boolean ignoring;
                        if (powerManager != null) {
                            ignoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
                        } else {
                            // With no PowerManager the reply is false.
                            ignoring = false;
                        }

                        ((ReplyResult) result).success(ignoring);
                        return;
                    }
                    case "ouvrirNotifications": {
                        List<Intent> list = new ArrayList<>();
                        // From API 26 the app's own notification settings screen is tried first;
                        // the app details screen is always added as the last fallback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            list.add((new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
                        }

                        list.add((new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", context.getPackageName(), null)));

                        // The first screen that can be started wins.
                        boolean opened = false;
                        for (Intent intent : list) {
                            try {
                                // Only ActivityNotFoundException moves on to the next intent here;
                                // the reply is false if no screen starts.
                                context.startActivity(intent);
                                opened = true;
                                break;
                            } catch (ActivityNotFoundException e) {
                            }
                        }

                        ((ReplyResult) result).success(opened);
                        return;
                    }
                    default:
                        // An unknown method name falls through to notImplemented below.
                        break;
                }

                ((ReplyResult) result).notImplemented();
                return;
            }
            // Any other kind hands the call to the plugin method handler held as target, casting
            // result to ReplyResult.
            default:
                ((plugins.PluginMethodHandler) target).onMethodCall(call, (ReplyResult) result);
                return;
        }
    }
}
