/*
 * Tests DispatchHub, whose kind number picks its role, across several areas. These include
 * method-channel answers, decoder creation and configuration, profile-installer log lines, RTP UDP
 * channel setup, WorkSpec migrations and 16-bit audio resampling. config() registers a shadow
 * decoder named "dec" that copies input to output, records its configure flags and can throw on
 * configure. Database tests use an in-memory table of three rows. The resampling tests feed a 0,
 * 1, 2, … ramp so each output sample shows which input it came from.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.media.*;
import android.util.Log;
import android.view.Surface;
import channel.IncomingCall;
import engine.EngineMessenger;
import java.io.IOException;
import java.nio.ShortBuffer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import rtp.UdpChannel;
import sqlite.SqliteDatabase;
import upstream.Loader;

@RunWith(RobolectricTestRunner.class)
public class DispatchHubTest {
    /**
     * Configure flags seen by the shadow decoder; stays -1 until a codec is configured.
     */
    int flags = -1;

    CodecConfiguration config(boolean detached, Surface surface, RuntimeException fail, LoudnessController loudness) {
        ShadowMediaCodec.addDecoder("dec", new ShadowMediaCodec.CodecConfig(64, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) { out.put(in); }
            public void onConfigured(MediaFormat f, Surface s, MediaCrypto c, int fl) { flags = fl; if (fail != null) throw fail; }
        }));
        return new CodecConfiguration(new CodecInfo("dec", detached), new MediaFormat(), surface, null, loudness);
    }

    /**
     * With a hub, installs it on channel "c" and calls it there; without one, calls the
     * deferred-component channel directly.
     */
    static List<Object> send(EngineMessenger m, DispatchHub hub) {
        List<Object> replies = new ArrayList<>();
        if (hub != null) new channel.CallChannel(m, "c", null, null).setHandler(hub);
        m.send(hub != null ? "c" : "flutter/deferredcomponent", new IncomingCall("installDeferredComponent", null), replies::add);
        return replies;
    }

    /**
     * Building the hub around a messenger registers a deferred-component handler that never
     * replies.
     */
    @Test public void deferredComponentHandlerLeavesCallUnanswered() {
        EngineMessenger m = new EngineMessenger();
        new DispatchHub(m);
        assertTrue(m.handlers.containsKey("flutter/deferredcomponent"));
        assertTrue(send(m, null).isEmpty());
    }

    /**
     * Kinds 10 and 0 both answer a one-item list holding null.
     */
    @Test public void kind10AndOthersAnswerNull() {
        assertEquals(List.of(Collections.singletonList(null)), send(new EngineMessenger(), new DispatchHub(10)));
        assertEquals(List.of(Collections.singletonList(null)), send(new EngineMessenger(), new DispatchHub(0)));
    }

    /**
     * The codec is created by the name in its codec info, inside a trace section named
     * "createCodec:" plus that name.
     */
    @Test public void createsNamedCodecInTraceSection() throws IOException {
        assertEquals("dec", DispatchHub.createCodec(config(true, null, null, null)).getName());
        assertTrue(ShadowTrace.getPreviousSections().contains("createCodec:dec"));
    }

    /**
     * Kind 1 logs nothing. Kind 0 logs the diagnostic name, result 1 by name, result 7 as an error
     * carrying the exception, and an empty message for result 9.
     */
    @Test public void profileInstallerLines() {
        IOException e = new IOException();
        new DispatchHub(1).logDiagnostic();
        new DispatchHub(1).logResultCode(7, e);
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        DispatchHub hub = new DispatchHub(0);
        hub.logDiagnostic();
        hub.logResultCode(1, null);
        hub.logResultCode(7, e);
        hub.logResultCode(9, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(2).msg);
        assertSame(e, logs.get(2).throwable);
        assertEquals("", logs.get(3).msg);
    }

    /**
     * Flag 8 is used only when the codec supports a detached surface and no surface is given. The
     * adapter's codec is started, since it hands out an input buffer, and registered with the
     * loudness controller.
     */
    @Test public void startsDecoderDetachedWithoutSurface() throws IOException {
        LoudnessController loudness = new LoudnessController();
        SyncCodecAdapter adapter = (SyncCodecAdapter) new DispatchHub(0).startDecoder(config(true, null, null, loudness));
        assertEquals(8, flags);
        assertTrue(adapter.codec.dequeueInputBuffer(0) >= 0);
        assertTrue(loudness.codecs.contains(adapter.codec));
        new DispatchHub(0).startDecoder(config(true, new Surface(new SurfaceTexture(0)), null, null));
        assertEquals(0, flags);
        new DispatchHub(0).startDecoder(config(false, null, null, null));
        assertEquals(0, flags);
    }

    /**
     * A configure failure reaches the caller as the same exception instance.
     */
    @Test public void configureFailurePassesOnUnchanged() {
        IllegalStateException fail = new IllegalStateException("configure");
        assertSame(fail, assertThrows(IllegalStateException.class, () -> new DispatchHub(0).startDecoder(config(false, null, fail, null))));
    }

    /**
     * The data channel binds an even port and its RTCP channel the next, odd one.
     */
    @Test public void evenUdpChannelWithOddRtcpChannel() throws IOException {
        UdpChannel data = (UdpChannel) new DispatchHub(0).createChunkSource(1);
        assertEquals(0, data.getLocalPort() % 2);
        assertEquals(data.getLocalPort() + 1, data.rtcpChannel.getLocalPort());
        data.close();
    }

    /**
     * The loader factory's channel for 3 reports port 6; every load error answers the loader's
     * error action.
     */
    @Test public void transferFactoryAndErrorAction() throws IOException {
        DispatchHub hub = new DispatchHub(0);
        assertEquals(6, hub.createLoader().createChunkSource(3).getLocalPort());
        assertSame(Loader.ERROR_ACTION, hub.onLoadError(null, 0, 0, new IOException(), 3));
    }

    /**
     * Row 1 has an enqueue time and interval, row 2 an interval only, row 3 neither.
     */
    static SQLiteDatabase workDb() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE WorkSpec(id INTEGER, period_count INTEGER, last_enqueue_time INTEGER, interval_duration INTEGER)");
        db.execSQL("INSERT INTO WorkSpec VALUES (1, 0, 5, 10), (2, 0, 0, 10), (3, 0, 0, 0)");
        return db;
    }

    /**
     * Gives "period_count:last_enqueue_time" per row, comma-joined.
     */
    static String rows(SQLiteDatabase db) {
        return DatabaseUtils.stringForQuery(db, "SELECT group_concat(period_count || ':' || last_enqueue_time, ',') FROM WorkSpec", null);
    }

    /**
     * Kind 8 sets row 1's period count to 1 and keeps its time 5. Row 2, with interval 10 but time
     * 0, gets the current time. Row 3 stays 0:0.
     */
    @Test public void migrationSetsPeriodCountAndEnqueueTime() {
        SQLiteDatabase db = workDb();
        long before = System.currentTimeMillis();
        new DispatchHub(8).resetEnqueueTime(new SqliteDatabase(db));
        long time = DatabaseUtils.longForQuery(db, "SELECT last_enqueue_time FROM WorkSpec WHERE id = 2", null);
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals("1:5,0:" + time + ",0:0", rows(db));
    }

    /**
     * Other kinds turn each zero enqueue time into -1 and keep 5.
     */
    @Test public void zeroEnqueueTimeBecomesMinusOne() {
        SQLiteDatabase db = workDb();
        new DispatchHub(0).resetEnqueueTime(new SqliteDatabase(db));
        assertEquals("0:5,0:-1,0:-1", rows(db));
    }

    /**
     * Returns only the samples written, so its length is the output sample count.
     */
    static short[] resample(int kind, int frames, int inRate, int outRate, int channels) {
        ShortBuffer in = ShortBuffer.allocate(frames * channels), out = ShortBuffer.allocate(frames * channels * 2);
        for (short i = 0; i < frames * channels; i++) in.put(i);
        in.flip();
        new DispatchHub(kind).resample(in, inRate, out, outRate, channels);
        return Arrays.copyOf(out.array(), out.position());
    }

    /**
     * Kind 20 halves 48 kHz to 24 kHz by keeping every other frame: mono 0,2,4 and stereo pairs
     * (0,1),(4,5). 480 frames become 320 at 32 kHz; equal rates copy, as kind 0 does.
     */
    @Test public void downsamplesMonoAndStereo() {
        short[] mono = resample(20, 480, 48000, 24000, 1), stereo = resample(20, 480, 48000, 24000, 2);
        assertEquals(240, mono.length);
        assertArrayEquals(new short[] {0, 2, 4}, Arrays.copyOf(mono, 3));
        assertEquals(480, stereo.length);
        assertArrayEquals(new short[] {0, 1, 4, 5}, Arrays.copyOf(stereo, 4));
        assertEquals(320, resample(20, 480, 48000, 32000, 1).length);
        assertArrayEquals(resample(0, 480, 48000, 48000, 1), resample(20, 480, 48000, 48000, 1));
        assertEquals(480, resample(20, 480, 48000, 48000, 1).length);
    }

    /**
     * Kind 0 doubles 24 kHz to 48 kHz by repeating each frame: mono 0,0,1,1 ending at 239, stereo
     * (0,1),(0,1),(2,3).
     */
    @Test public void upsamplesMonoAndStereo() {
        short[] mono = resample(0, 240, 24000, 48000, 1), stereo = resample(0, 240, 24000, 48000, 2);
        assertEquals(480, mono.length);
        assertArrayEquals(new short[] {0, 0, 1, 1}, Arrays.copyOf(mono, 4));
        assertEquals(239, mono[479]);
        assertEquals(960, stereo.length);
        assertArrayEquals(new short[] {0, 1, 0, 1, 2, 3}, Arrays.copyOf(stereo, 6));
    }

    /**
     * The downsampler rejects a rising rate and the upsampler a falling one; both reject 3
     * channels and name the count.
     */
    @Test public void wrongDirectionOrChannelsFail() {
        assertEquals("Illegal use of DownsampleAudioResampler", assertThrows(IllegalArgumentException.class, () -> resample(20, 4, 24000, 48000, 1)).getMessage());
        assertEquals("Illegal use of DownsampleAudioResampler. Channels:3", assertThrows(IllegalArgumentException.class, () -> resample(20, 4, 48000, 24000, 3)).getMessage());
        assertEquals("Illegal use of UpsampleAudioResampler", assertThrows(IllegalArgumentException.class, () -> resample(0, 4, 48000, 24000, 1)).getMessage());
        assertEquals("Illegal use of UpsampleAudioResampler. Channels:3", assertThrows(IllegalArgumentException.class, () -> resample(0, 4, 24000, 48000, 3)).getMessage());
    }
}
