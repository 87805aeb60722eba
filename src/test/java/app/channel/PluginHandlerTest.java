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
import k0.*;
import messaging.ReplyResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.ListenerRef;
import playback.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
    public static class Built { }
    public static class Throws { public Throws() { throw new IllegalStateException("no"); } }
    static class Hidden { private Hidden() { } }
    static class NoDefault { int x = 5; NoDefault(int unused) { } }

    static Object call(MainActivity a, String method) {
        List<Object> replies = new ArrayList<>();
        a.engine.executor.messenger.send(MainActivity.CHANNEL, new IncomingCall(method, null), replies::add);
        return replies.get(0);
    }

    @Test public void playerListenerGetsTheValues() {
        l0_2 l = new l0_2();
        PlayerState state = new PlayerState(null, null);
        state.R = new d0_2();
        new PluginHandler(18, new r0.x_2(state)).a(l);
        assertSame(state.R, l.metadata);
        Object[] values = {new d0_2(), new e_2(), new m0.c_2(), null, new f0(), List.of("cue")};
        for (int kind = 15; kind <= 20; kind++) if (kind != 18) new PluginHandler(kind, values[kind - 15]).a(l);
        assertArrayEquals(values, new Object[] {l.metadata, l.e, l.cueGroup, null, l.f, l.cues});
    }

    @Test public void statsFollowKinds22To24() {
        s0.i_2 stats = new s0.i_2();
        i0_2 format = new i0_2();
        new PluginHandler(22, format).a(stats);
        ListenerRef counters = new ListenerRef();
        counters.g = 3;
        counters.e = 5;
        PluginHandler kind23 = new PluginHandler(null, counters, 23);
        kind23.a(stats);
        kind23.a(stats);
        new PluginHandler(null, null, new e1.g_2(4), null, false).a(stats);
        assertSame(format, stats.o);
        assertArrayEquals(new int[] {6, 10, 4}, new int[] {stats.y, stats.z, stats.w});
    }

    @Test public void otherKindsAcceptOnlyAnAnalyticsListener() {
        PluginHandler h = new PluginHandler(null, "target", 7L);
        h.a(new s0.i_2());
        assertThrows(ClassCastException.class, () -> h.a("l"));
    }

    @Test public void cuesQueuedAndPassedOnFromTheSeekTime() {
        m2.h_2 x = new m2.h_2();
        PluginHandler h = new PluginHandler(8, x);
        h.accept(new m2.a_2(List.of("a"), 0, 100));
        x.j = 1000;
        h.accept(new m2.a_2(List.of("b"), 500, 100));
        h.accept(new m2.a_2(List.of("c"), 900, 100));
        assertEquals(List.of(x.c.get(0), x.c.get(2)), x.output);
        assertEquals("100\nc", new String(x.output.get(1).data));
        assertEquals(900, x.output.get(1).timeUs);
    }

    @Test public void listBuilderCollectsCues() {
        u4.f0 builder = u4.i0_2.m();
        m2.a_2 cues = new m2.a_2(List.of("a"), 0, 100);
        new PluginHandler(9, builder).accept(cues);
        assertEquals(List.of(cues), builder.f());
    }

    @Test public void keyEventReplyAnsweredOnce() throws Exception {
        for (Object[] c : new Object[][] {{new JSONObject("{\"handled\":true}"), true}, {new JSONObject("{}"), false}, {null, false}}) {
            KeyEventResponseHandler cb = new KeyEventResponseHandler();
            new PluginHandler(0, new PluginHandler(0, cb)).reply(c[0]);
            assertEquals(c[1], cb.handled);
            assertEquals(1, cb.replies);
        }
    }

    @Test public void oneAudioTrackInfoPerTrack() {
        t0_2 group = new t0_2(new i0_2(), new i0_2());
        List<?> infos = new PluginHandler(0, new k1.k_2()).b(2, group, new int[] {4, 3});
        k1.h_2 t = (k1.h_2) infos.get(1);
        assertEquals(2, infos.size());
        assertArrayEquals(new int[] {2, 1, 3}, new int[] {t.rendererIndex, t.trackIndex, t.support});
    }

    @Test public void seiCaptionsGoToTheReaderOutputs() {
        Map<Long, byte[]> output = new HashMap<>();
        new PluginHandler(0, new j2.n_2(new Map[] {output})).c(40L, new n0.s_2(new byte[] {5, 1, 9, 4, 2, 7, 8}));
        assertEquals(Set.of(40L), output.keySet());
        assertArrayEquals(new byte[] {7, 8}, output.get(40L));
    }

    @Test public void viewMatchesATargetClass() {
        View view = new TextView(RuntimeEnvironment.getApplication());
        assertTrue(new PluginHandler(0, new Class[] {ImageView.class, TextView.class}).run(view));
        assertFalse(new PluginHandler(0, new Class[] {ImageView.class}).run(view));
    }

    @Test public void noArgsConstructorBuildsOrFailsNamingIt() throws Exception {
        assertTrue(new PluginHandler(0, Built.class.getConstructor()).construct() instanceof Built);
        RuntimeException e = assertThrows(RuntimeException.class, new PluginHandler(0, Throws.class.getConstructor())::construct);
        assertEquals("Failed to invoke constructor 'app.channel.PluginHandlerTest$Throws()' with no args", e.getMessage());
        assertEquals("no", e.getCause().getMessage());
        e = assertThrows(RuntimeException.class, new PluginHandler(0, Hidden.class.getDeclaredConstructor())::construct);
        assertTrue(e.getMessage().startsWith("Unexpected IllegalAccessException occurred (Gson 2.13.2)."));
    }

    @Test public void unsafeAllocationBuildsWithoutConstructor() {
        assertEquals(0, ((NoDefault) new PluginHandler(1, NoDefault.class).construct()).x);
        RuntimeException e = assertThrows(RuntimeException.class, new PluginHandler(1, Class.class)::construct);
        assertTrue(e.getMessage().startsWith("Unable to create instance of class java.lang.Class."));
    }

    @Test public void frameToPositionClamped() {
        PluginHandler h = new PluginHandler(0, new p1.v(44100, 50000));
        assertEquals(49999, h.h(2000000));
        assertEquals(441, h.h(10000));
    }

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
