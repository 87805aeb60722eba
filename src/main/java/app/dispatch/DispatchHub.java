/*
 * A single class stands in for several callback and factory interfaces, and the int kind chosen at
 * construction picks which branch of a shared method runs. It logs profile-installer diagnostics
 * and result codes and creates and starts MediaCodec decoders. It also opens paired UDP channels
 * for RTP and answers loader callbacks, migrates WorkSpec enqueue times in SQLite, and resamples
 * 16-bit PCM up or down. The constructor that takes an EngineMessenger registers a kind-11 hub as
 * the handler on the "flutter/deferredcomponent" channel, and onMethodCall gives no reply for that
 * kind.
 */
package app.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.work.Messages;

import channel.CallChannel;
import channel.CallHandler;
import channel.CallResult;
import channel.IncomingCall;
import channel.StandardCodec;

import common.CommonOps;

import datasource.SourceException;

import engine.EngineMessenger;

import extension.Extension;

import keys.ContextKey;

import media.RtpSupport;

import messaging.ReplyResult;

import profile.InstallerCallback;

import rtp.ChannelFactory;
import rtp.DataChannel;
import rtp.TransferChannelFactory;
import rtp.UdpChannel;

import sqlite.SqliteDatabase;
import sqlite.SqliteStatement;

import upstream.LoadErrorAction;
import upstream.Loadable;
import upstream.Loader;
import upstream.LoaderCallback;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ShortBuffer;

public final class DispatchHub implements CodecAdapterFactory, InstallerCallback, CallHandler, LoaderCallback, ChannelFactory, ContextKey, Extension {
    public static volatile DispatchHub instance;
    /**
     * Selects the behaviour of logDiagnostic, logResultCode, resetEnqueueTime, resample and
     * onMethodCall; branches compare it against fixed values such as 1, 8, 10, 11 and 20, and
     * other values fall through to each method's default.
     */
    public final int kind;

    public DispatchHub(int kind) {
        this.kind = kind;
    }

    /**
     * The source argument is accepted but not stored; only kind matters afterwards.
     */
    public DispatchHub(int kind, Object source) {
        this.kind = kind;
    }

    public DispatchHub(EngineMessenger messenger) {
        this.kind = 12;
        // The handler registered here is built with kind 11, so onMethodCall takes its empty
        // branch for calls on this channel instead of replying success.
        new CallChannel(messenger, "flutter/deferredcomponent", StandardCodec.INSTANCE, null).setHandler(new DispatchHub(11, this));
        engine.DartCallback.injector();
    }

    /**
     * Wraps creation by codec name in a trace section labelled with that name, so codec creation
     * time shows up per codec in system traces.
     */
    public static MediaCodec createCodec(CodecConfiguration configuration) throws IOException {
        String name = configuration.codecInfo.name;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    // Throws any throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write "throw
        // rethrowUnchecked(...)" to end a branch.
        throw (T) thrown;
    }

    @Override
    public final void logDiagnostic() {
        // Kind 1 suppresses the diagnostic; every other kind logs it at debug level.
        switch (this.kind) {
            case 1:
                return;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public final void logResultCode(int code, Object data) {
        switch (this.kind) {
            case 1:
                return;
            default:
                // Codes with no case, such as 9, leave the message empty but are still logged.
                String result = "";
                switch (code) {
                    case 1:
                        result = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        result = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        result = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        result = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        result = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        result = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                }
                // Only the three failure codes carry a cause, so only they cast data to Throwable
                // and log at error level; for success codes data is not read.
                if (code == 6 || code == 7 || code == 8) {
                    Log.e("ProfileInstaller", result, (Throwable) data);
                    return;
                }
                Log.d("ProfileInstaller", result);
                return;
        }
    }

    @Override
    public final CodecAdapter startDecoder(CodecConfiguration configuration) throws IOException {
        // Kept outside the inner try so the catch blocks can release a codec that was created but
        // failed in configure or start.
        MediaCodec codec = null;
        try {
            try {
                codec = createCodec(configuration);
                // The steps run in the order create, configure, start; each is traced separately,
                // and start requires a configured codec.
                Trace.beginSection("configureCodec");
                Surface surface = configuration.surface;
                int flags = 0;
                // Without an output surface, configure as detached where supported (API 35+).
                if (surface == null && configuration.codecInfo.detachedSurfaceSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    flags = MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE;
                }
                // Flags stay 0 whenever a surface is given, so a detached surface is requested
                // only for surface-less output on a supporting codec and platform.
                codec.configure(configuration.mediaFormat, surface, configuration.crypto, flags);
                Trace.endSection();
                Trace.beginSection("startCodec");
                codec.start();
                Trace.endSection();
                // Ownership of the started codec passes to the adapter, together with the
                // configuration's loudness controller.
                return new SyncCodecAdapter(codec, configuration.loudnessController);
            } catch (IOException ioException) {
                // On failure the codec is released before rethrowing, so a half-configured codec
                // is not leaked; if createCodec itself threw, codec is still null and nothing is
                // released.
                if (codec != null) {
                    codec.release();
                }
                throw ioException;
            } catch (RuntimeException runtimeException) {
                if (codec != null) {
                    codec.release();
                }
                throw runtimeException;
            }
        } catch (Throwable thrown) {
            // Everything rethrown by the inner handlers passes through here unchanged, as does any
            // other throwable, such as an Error.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final DataChannel createChunkSource(int channelId) throws SourceException {
        UdpChannel firstChannel = new UdpChannel();
        UdpChannel secondChannel = new UdpChannel();
        try {
            // Port 0 lets the system pick a free port, and the pair's second port is then derived
            // from the one actually bound.
            firstChannel.dataSource.open(RtpSupport.specForPort(0));
            int localPort = firstChannel.getLocalPort();
            // The even port carries data, the odd one next to it carries control.
            secondChannel.dataSource.open(RtpSupport.specForPort(localPort % 2 == 0 ? localPort + 1 : localPort - 1));
            if (localPort % 2 == 0) {
                // The returned channel is always the even-port one, with its odd neighbour
                // attached as its control channel.
                firstChannel.rtcpChannel = secondChannel;
                return firstChannel;
            }
            secondChannel.rtcpChannel = firstChannel;
            return secondChannel;
        } catch (IOException e) {
            // If either open fails, both channels are closed before the exception propagates,
            // including the one that did open.
            RtpSupport.closeQuietly(firstChannel);
            RtpSupport.closeQuietly(secondChannel);
            throw e;
        }
    }

    @Override
    public final ChannelFactory createLoader() {
        // A new factory is created on every call; nothing is cached.
        return new TransferChannelFactory();
    }

    @Override
    public final LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // Every error gets the same action regardless of error type or errorCount, so retry policy
        // is left entirely to Loader.ERROR_ACTION.
        return Loader.ERROR_ACTION;
    }

    private final void reset() {
    }

    public final void resetEnqueueTime(SqliteDatabase db) {
        switch (this.kind) {
            case 8:
                // Runs before the timestamp update below: periodic rows that were already enqueued
                // get period_count 1, while rows with no enqueue time are only stamped afterwards.
                db.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0");
                // The single value is bound as a parameter rather than inlined, so the statement
                // below is built the way a generic content-values update would be.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put("last_enqueue_time", Long.valueOf(System.currentTimeMillis()));
                Object[] whereArgs = new Object[0];
                if (contentValues.size() != 0) {
                    int valueCount = contentValues.size();
                    // With no WHERE arguments argCount equals the value count, here 1, so only the
                    // timestamp is bound.
                    int argCount = whereArgs.length + valueCount;
                    Object[] bindArgs = new Object[argCount];
                    StringBuilder sql = new StringBuilder("UPDATE ");
                    // The conflict clause string is taken from CONFLICT_VALUES using the FAIL
                    // constant and placed directly between UPDATE and the table name.
                    sql.append(SqliteDatabase.CONFLICT_VALUES[SQLiteDatabase.CONFLICT_FAIL]);
                    sql.append("WorkSpec SET ");
                    int bindIndex = 0;
                    int column = 0;
                    // Builds "key=?" pairs separated by commas, filling bindArgs in the same order
                    // so each placeholder lines up with its value.
                    for (String key : contentValues.keySet()) {
                        sql.append(column > 0 ? "," : "");
                        sql.append(key);
                        bindArgs[column] = contentValues.get(key);
                        sql.append("=?");
                        column++;
                    }
                    // WHERE arguments, if any, are placed after the SET values, matching the order
                    // of placeholders in the final SQL.
                    for (int argIndex = valueCount; argIndex < argCount; argIndex++) {
                        bindArgs[argIndex] = whereArgs[argIndex - valueCount];
                    }
                    // The resulting SQL is "UPDATE <conflict clause>WorkSpec SET
                    // last_enqueue_time=? WHERE last_enqueue_time = 0 AND interval_duration <> 0
                    // ".
                    if (!TextUtils.isEmpty("last_enqueue_time = 0 AND interval_duration <> 0 ")) {
                        sql.append(" WHERE last_enqueue_time = 0 AND interval_duration <> 0 ");
                    }
                    SqliteStatement statement = db.compileStatement(sql.toString());
                    // Bind positions are 1-based.
                    while (bindIndex < argCount) {
                        Object arg = bindArgs[bindIndex];
                        // Incrementing before binding turns the 0-based array index into the
                        // 1-based bind position, so bindArgs[0] goes to position 1.
                        bindIndex++;
                        if (arg == null) {
                            statement.bindNull(bindIndex);
                            continue;
                        }
                        if (arg instanceof byte[]) {
                            byte[] bytes = (byte[]) arg;
                            statement.program.bindBlob(bindIndex, bytes);
                            continue;
                        }
                        if (arg instanceof Float) {
                            // Floats are widened and bound as doubles; SQLite has a single
                            // floating type.
                            double value = ((Number) arg).floatValue();
                            statement.bindDouble(bindIndex, value);
                            continue;
                        }
                        if (arg instanceof Double) {
                            double value = ((Number) arg).doubleValue();
                            statement.bindDouble(bindIndex, value);
                            continue;
                        }
                        if (arg instanceof Long) {
                            long value = ((Number) arg).longValue();
                            statement.bindLong(value, bindIndex);
                            continue;
                        }
                        // All integral boxed types, and later Boolean as 1 or 0, are widened and
                        // bound through the same long binder.
                        if (arg instanceof Integer) {
                            long value = ((Number) arg).intValue();
                            statement.bindLong(value, bindIndex);
                            continue;
                        }
                        if (arg instanceof Short) {
                            long value = ((Number) arg).shortValue();
                            statement.bindLong(value, bindIndex);
                            continue;
                        }
                        if (arg instanceof Byte) {
                            long value = ((Number) arg).byteValue();
                            statement.bindLong(value, bindIndex);
                            continue;
                        }
                        if (arg instanceof String) {
                            String text = (String) arg;
                            statement.program.bindString(bindIndex, text);
                            continue;
                        }
                        // Boolean is the last accepted type; anything else reaches this check and
                        // is rejected with the index it would have had.
                        if (!(arg instanceof Boolean)) {
                            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + bindIndex
                                    + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                        }
                        long flag = ((Boolean) arg).booleanValue() ? 1L : 0L;
                        statement.bindLong(flag, bindIndex);
                    }
                    // Executes once after all arguments are bound; the number of rows changed is
                    // not used.
                    statement.sqliteStatement.executeUpdateDelete();
                } else {
                    // An empty values set does not run any UPDATE; it is reported through
                    // CommonOps.fail instead.
                    CommonOps.fail("Empty values");
                }
                return;
            default:
                // Every other kind only marks rows with no enqueue time using -1, leaving all
                // other rows untouched.
                db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
                return;
        }
    }

    public final void resample(ShortBuffer input, int inputRate, ShortBuffer output, int outputRate, int channels) {
        switch (this.kind) {
            case 20:
                // Downsampling needs inputRate >= outputRate; the opposite case is reported and
                // nothing is written.
                if (inputRate < outputRate) {
                    CommonOps.fail("Illegal use of DownsampleAudioResampler");
                    return;
                }
                if (channels != 1 && channels != 2) {
                    CommonOps.fail(Messages.join("Illegal use of DownsampleAudioResampler. Channels:", channels));
                    return;
                }
                // Frames are counted per channel group, so a stereo buffer of 12 shorts gives 6
                // frames.
                int inputFrames = input.remaining() / channels;
                // Example: 6 mono frames from 48000 to 16000 give ceil(6 * 16000 / 48000) = 2 kept
                // and 4 dropped.
                int keptFrames = (int) Math.ceil((double) outputRate / inputRate * inputFrames);
                int droppedFrames = inputFrames - keptFrames;
                float keptTotal = keptFrames;
                // Both ratios start at 1 and fall toward 0 as their counts run down; the branch
                // with the larger remaining fraction goes next, and ties go to keeping.
                float keptRatio = keptTotal / keptTotal;
                float droppedTotal = droppedFrames;
                float droppedRatio = droppedTotal / droppedTotal;
                // Interleave kept and skipped frames so both run out at the same pace. With
                // nothing to drop (equal rates) every frame is kept.
                while (keptFrames > 0 || droppedFrames > 0) {
                    // Tracing the 2-kept, 4-dropped example gives keep, drop, drop, keep, drop,
                    // drop, so kept frames are spread evenly across the input.
                    if (droppedFrames == 0 || keptRatio >= droppedRatio) {
                        output.put(input.get());
                        if (channels == 2) {
                            output.put(input.get());
                        }
                        keptFrames--;
                        keptRatio = keptFrames / keptTotal;
                    } else {
                        ((Buffer) input).position(input.position() + channels);
                        droppedFrames--;
                        droppedRatio = droppedFrames / droppedTotal;
                    }
                }
                return;
            default:
                // Upsampling needs inputRate <= outputRate; a higher input rate is reported and
                // nothing is written.
                if (inputRate > outputRate) {
                    CommonOps.fail("Illegal use of UpsampleAudioResampler");
                    return;
                }
                if (channels != 1 && channels != 2) {
                    CommonOps.fail(Messages.join("Illegal use of UpsampleAudioResampler. Channels:", channels));
                    return;
                }
                int sourceFrames = input.remaining() / channels;
                // Counts only the extra frames to add. Example: 2 frames from 16000 to 32000 give
                // ceil(4) - 2 = 2 repeats.
                int repeatedFrames = (int) Math.ceil((double) outputRate / inputRate * sourceFrames) - sourceFrames;
                float sourceTotal = sourceFrames;
                float sourceRatio = sourceTotal / sourceTotal;
                float repeatedTotal = repeatedFrames;
                float repeatedRatio = repeatedTotal / repeatedTotal;
                // Interleave copied frames with repeats of the last written frame. With nothing
                // to repeat (equal rates) every frame is copied.
                while (sourceFrames > 0 || repeatedFrames > 0) {
                    // Tracing that example gives copy, repeat, copy, repeat, so the output reads
                    // a, a, b, b.
                    if (repeatedFrames == 0 || sourceRatio >= repeatedRatio) {
                        output.put(input.get());
                        if (channels == 2) {
                            output.put(input.get());
                        }
                        sourceFrames--;
                        sourceRatio = sourceFrames / sourceTotal;
                    } else {
                        // A repeat reads back from the output what was just written, so the output
                        // buffer must allow reads at earlier positions and at least one frame must
                        // already be copied.
                        output.put(output.get(output.position() - channels));
                        if (channels == 2) {
                            // After the first put the position has moved by one, so the same
                            // offset of channels now points at the right channel of the previous
                            // frame.
                            output.put(output.get(output.position() - channels));
                        }
                        repeatedFrames--;
                        repeatedRatio = repeatedFrames / repeatedTotal;
                    }
                }
                return;
        }
    }

    @Override
    public final void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public final void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public final void onMethodCall(IncomingCall call, CallResult result) {
        // Kind 10 and any unlisted kind answer every call with a null success; kind 11 returns
        // without touching the result.
        switch (this.kind) {
            case 10:
                ((ReplyResult) result).success(null);
                return;
            case 11:
                break;
            default:
                ((ReplyResult) result).success(null);
                break;
        }
    }

    private final void ignoreCall(IncomingCall call, CallResult result) {
    }

    private final void handleEvent(int event, Object data) {
    }
}
