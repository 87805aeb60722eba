/*
 * Tests PluginHandler, whose kind number picks what it does with its target, against many targets.
 * These include listeners, analytics counters, subtitle cues, key-event replies, track info, SEI
 * captions, view matching, reflective construction, FLAC seeking and the MainActivity method
 * channel. Most tests build one handler and check the target's fields after a single call. The
 * activity tests run under Robolectric and send method calls through the engine's messenger.
 */
package app.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.PowerManager;
import android.view.View;
import android.widget.*;
import channel.IncomingCall;
import channel.KeyEventResponseHandler;
import com.aubeactu.app.MainActivity;
import java.util.*;
import media.*;
import messaging.ReplyResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.ListenerRef;
import playback.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
    /**
     * Constructor targets: a public no-arg one, one that throws, a private one, and one with no
     * no-arg constructor whose field initializer sets 5.
     */
    public static class Built { }
    public static class Throws { public Throws() { throw new IllegalStateException("no"); } }
    static class Hidden { private Hidden() { } }
    static class NoDefault { int x = 5; NoDefault(int unused) { } }

    /**
     * Reads the reply right after send, so it relies on the channel answering synchronously; an
     * unanswered call would fail on get(0).
     */
    static Object call(MainActivity a, String method) {
        List<Object> replies = new ArrayList<>();
        a.engine.executor.messenger.send(MainActivity.CHANNEL, new IncomingCall(method, null), replies::add);
        return replies.get(0);
    }

    /**
     * Kind 18 takes the metadata from the player state; every other kind from 15 to 20 hands its
     * own value to the matching listener field.
     */
    @Test public void playerListenerGetsTheValues() {
        PlayerListener l = new PlayerListener();
        PlayerState state = new PlayerState(null, null);
        state.mediaMetadata = new MediaMetadata();
        new PluginHandler(18, new playback.ComponentListener(state)).invoke(l);
        assertSame(state.mediaMetadata, l.metadata);
        Object[] values = {new MediaMetadata(), new ListenerValue(), new text.CueGroup(), null, new ListenerInfo(), List.of("cue")};
        for (int kind = 15; kind <= 20; kind++) if (kind != 18) new PluginHandler(kind, values[kind - 15]).invoke(l);
        assertArrayEquals(values, new Object[] {l.metadata, l.value, l.cueGroup, null, l.info, l.cues});
    }

    /**
     * Kind 23 adds the counters on each call, so two calls give 3+3=6 dropped and 5+5=10 played
     * frames; the load-data handler records error type 4.
     */
    @Test public void statsFollowKinds22To24() {
        var stats = new analytics.MediaMetricsListener();
        Format format = new Format();
        new PluginHandler(22, format).invoke(stats);
        ListenerRef counters = new ListenerRef();
        counters.droppedBufferCount = 3;
        counters.renderedOutputBufferCount = 5;
        PluginHandler kind23 = new PluginHandler(null, counters, 23);
        kind23.invoke(stats);
        kind23.invoke(stats);
        new PluginHandler(null, null, new source.MediaLoadData(4), null, false).invoke(stats);
        assertSame(format, stats.format);
        assertArrayEquals(new int[] {6, 10, 4}, new int[] {stats.droppedFrames, stats.playedFrames, stats.ioErrorType});
    }

    /**
     * A handler built from an arbitrary target still accepts an analytics listener, but anything
     * else fails its cast.
     */
    @Test public void otherKindsAcceptOnlyAnAnalyticsListener() {
        PluginHandler h = new PluginHandler(null, "target", 7L);
        h.invoke(new analytics.MediaMetricsListener());
        assertThrows(ClassCastException.class, () -> h.invoke("l"));
    }

    /**
     * Cue "b" spans 500 to 600, ending before seek time 1000, so it is queued in samples but not
     * passed on. Cue "c" spans 900 to 1000 and is passed on, written as its duration, a newline
     * and its text at time 900.
     */
    @Test public void cuesQueuedAndPassedOnFromTheSeekTime() {
        var x = new text.SubtitleExtractor();
        PluginHandler h = new PluginHandler(8, x);
        h.accept(new text.CuesWithTiming(List.of("a"), 0, 100));
        x.seekTimeUs = 1000;
        h.accept(new text.CuesWithTiming(List.of("b"), 500, 100));
        h.accept(new text.CuesWithTiming(List.of("c"), 900, 100));
        assertEquals(List.of(x.samples.get(0), x.samples.get(2)), x.output);
        assertEquals("100\nc", new String(x.output.get(1).data));
        assertEquals(900, x.output.get(1).timeUs);
    }

    /**
     * Kind 9 adds each cue group to the list builder unchanged.
     */
    @Test public void listBuilderCollectsCues() {
        var builder = com.google.common.collect.ImmutableList.builder();
        var cues = new text.CuesWithTiming(List.of("a"), 0, 100);
        new PluginHandler(9, builder).accept(cues);
        assertEquals(List.of(cues), builder.build());
    }

    /**
     * The outer handler passes the reply to the inner one. "handled":true answers true; an empty
     * object or null answers false, and each case answers exactly once.
     */
    @Test public void keyEventReplyAnsweredOnce() throws Exception {
        for (Object[] c : new Object[][] {{new JSONObject("{\"handled\":true}"), true}, {new JSONObject("{}"), false}, {null, false}}) {
            KeyEventResponseHandler cb = new KeyEventResponseHandler();
            new PluginHandler(0, new PluginHandler(0, cb)).reply(c[0]);
            assertEquals(c[1], cb.handled);
            assertEquals(1, cb.replies);
        }
    }

    /**
     * One image track info per track in the group; the second carries renderer 2, track index 1
     * and that track's support value 3.
     */
    @Test public void oneImageTrackInfoPerTrack() {
        TrackGroup group = new TrackGroup(new Format(), new Format());
        List<?> infos = new PluginHandler(0, new trackselection.TrackSelectorParameters()).create(2, group, new int[] {4, 3});
        var t = (trackselection.ImageTrackInfo) infos.get(1);
        assertEquals(2, infos.size());
        assertArrayEquals(new int[] {2, 1, 3}, new int[] {t.rendererIndex, t.trackIndex, t.support});
    }

    /**
     * Consuming at time 40 leaves the reader's single output map with one entry at 40 holding
     * bytes 7 and 8.
     */
    @Test public void seiCaptionsGoToTheReaderOutputs() {
        Map<Long, byte[]> output = new HashMap<>();
        new PluginHandler(0, new extractor.SeiReader(new Map[] {output})).consume(40L, new mediautil.ParsableByteArray(new byte[] {5, 1, 9, 4, 2, 7, 8}));
        assertEquals(Set.of(40L), output.keySet());
        assertArrayEquals(new byte[] {7, 8}, output.get(40L));
    }

    /**
     * True when the view is an instance of any listed class; a TextView matches only once TextView
     * is in the list.
     */
    @Test public void viewMatchesATargetClass() {
        View view = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(new PluginHandler(0, new Class[] {ImageView.class, TextView.class}).run(view));
        assertFalse(new PluginHandler(0, new Class[] {ImageView.class}).run(view));
    }

    /**
     * A constructor that throws is wrapped in a message naming it, with the original as cause; a
     * private one gives an IllegalAccessException message.
     */
    @Test public void noArgsConstructorBuildsOrFailsNamingIt() throws Exception {
        assertTrue(new PluginHandler(0, Built.class.getConstructor()).construct() instanceof Built);
        RuntimeException e = assertThrows(RuntimeException.class, new PluginHandler(0, Throws.class.getConstructor())::construct);
        assertEquals("Failed to invoke constructor 'app.channel.PluginHandlerTest$Throws()' with no args", e.getMessage());
        assertEquals("no", e.getCause().getMessage());
        e = assertThrows(RuntimeException.class, new PluginHandler(0, Hidden.class.getDeclaredConstructor())::construct);
        assertTrue(e.getMessage().startsWith("Unexpected IllegalAccessException occurred (Gson 2.13.2)."));
    }

    /**
     * Kind 1 allocates without running any constructor, so the field initializer never sets 5 and
     * x stays 0; Class itself cannot be allocated this way.
     */
    @Test public void unsafeAllocationBuildsWithoutConstructor() {
        assertEquals(0, ((NoDefault) new PluginHandler(1, NoDefault.class).construct()).x);
        RuntimeException e = assertThrows(RuntimeException.class, new PluginHandler(1, Class.class)::construct);
        assertTrue(e.getMessage().startsWith("Unable to create instance of class java.lang.Class."));
    }

    /**
     * 2,000,000 us at 44100 Hz is 88,200 frames, clamped to 49,999, the last of 50,000; 10,000 us
     * gives 441.
     */
    @Test public void frameToPositionClamped() {
        PluginHandler h = new PluginHandler(0, new extractor.FlacStreamMetadata(44100, 50000));
        assertEquals(49999, h.timeUsToTargetTime(2000000));
        assertEquals(441, h.timeUsToTargetTime(10000));
    }

    /**
     * Each answer is a one-item list. Before the app ignores battery optimizations, the request
     * starts the settings screen and the check answers false. Afterwards nothing starts and the
     * check answers true. An unknown method gets null.
     */
    @Test public void mainActivityAnswersTheBatteryMethods() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of(true), call(a, "demanderExemptionBatterie"));
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(List.of(false), call(a, "optimisationBatterieIgnoree"));
        shadowOf(a.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(a.getPackageName(), true);
        assertEquals(List.of(false), call(a, "demanderExemptionBatterie"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(List.of(true), call(a, "optimisationBatterieIgnoree"));
        assertNull(call(a, "inconnue"));
    }

    /**
     * With activity checking on, an intent no activity resolves is not started and the call
     * answers false. Registering a package-scheme, default-category filter for the details
     * settings action makes ouvrirNotifications start it and answer true.
     */
    @Test public void screensThatDoNotResolveAreSkipped() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a.getApplication()).checkActivities(true);
        assertEquals(List.of(false), call(a, "ouvrirNotifications"));
        assertEquals(List.of(false), call(a, "demanderExemptionBatterie"));
        ComponentName settings = new ComponentName("s", "s.Settings");
        var packages = shadowOf(a.getPackageManager());
        packages.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
        filter.addDataScheme("package");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(settings, filter);
        assertEquals(List.of(true), call(a, "ouvrirNotifications"));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    /**
     * Kind 3 passes calls to the plugin's method handler: a known key answers its value in a list,
     * an unknown one answers null.
     */
    @Test public void otherKindsHandOnToThePluginHandler() {
        var p = new plugins.PluginMethodHandler();
        p.values.put("version", "1.0");
        List<Object> replies = new ArrayList<>();
        PluginHandler h = new PluginHandler(3, p);
        h.onMethodCall(new IncomingCall("version", null), new ReplyResult(replies::add));
        h.onMethodCall(new IncomingCall("other", null), new ReplyResult(replies::add));
        assertEquals(Arrays.asList(List.of("1.0"), null), replies);
    }
}
