// Stand-in for the media player's RTSP client: session state, its request sender and a socket message channel.
package rtsp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import app.dispatch.WorkerTask;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class RtspClient {
    public final sender.Message sender = new sender.Message();
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    public final ErrorSink sink, playbackListener;
    public final String userAgent;
    public final Writer messageChannel;
    public final control.Controller listener = new control.Controller(3, this, null);
    final Handler handler = new Handler(Looper.myLooper());
    final ArrayDeque<Uri> setups = new ArrayDeque<>();
    public Uri uri;
    public String session;
    public int state = -1;
    public long timeoutMs = 60_000, pendingSeekPositionUs = -9223372036854775807L;
    public KeepAliveTimer keepAliveTimer;
    public BaseUri userInfo;
    public AuthInfo authInfo;
    public boolean hasRetriedAuth;
    final Socket socket;
    volatile boolean closed;
    int channels;

    public RtspClient(Uri uri, String userAgent, Socket socket, ErrorSink sink) throws IOException {
        this.uri = uri;
        this.userAgent = userAgent;
        this.sink = playbackListener = sink;
        userInfo = RtspUtil.parseUserInfo(uri);
        sender.content = this;
        this.socket = socket;
        messageChannel = new Writer(socket.getOutputStream());
        InputStream in = socket.getInputStream();
        Thread receiver = new Thread(() -> receive(in), "RtspMessageChannel:Receiver");
        receiver.setDaemon(true);
        receiver.start();
    }

    /**
     * No TEARDOWN is sent here, while the media player's client sends one for an open session
     * before closing its channel.
     */
    public void close() throws IOException {
        closed = true;
        if (keepAliveTimer != null) keepAliveTimer.handler.removeCallbacks(keepAliveTimer);
        messageChannel.thread.shutdown();
        socket.close();
    }

    public static void handleError(RtspClient client, RtspPlaybackException error) {
        client.sink.onFailure(error.getMessage(), error);
    }

    public void describe(Headers headers, SdpParser sdp) {
        String base = headers.get("Content-Base");
        Uri baseUri = base == null ? uri : Uri.parse(base);
        for (java.util.Map<String, String> media : sdp.media) {
            String control = media.get("control");
            if (control == null) continue;
            Uri track = Uri.parse(control);
            setups.add(track.isAbsolute() ? track : control.equals("*") ? baseUri
                : baseUri.buildUpon().appendEncodedPath(control).build());
        }
        if (setups.isEmpty()) sink.onFailure("No playable track.", null);
        else continueSetup();
    }

    public void continueSetup() {
        Uri track = setups.poll();
        if (track == null) {
            play(0);
            return;
        }
        state = 0;
        send(10, track, "Transport", "RTP/AVP/TCP;unicast;interleaved=" + channels++ + "-" + channels++);
    }

    public void play(long offsetMs) {
        send(6, uri, "Range", String.format(Locale.US, "npt=%.3f-", offsetMs / 1000.0));
    }

    void send(int method, Uri target, String... headers) {
        ImmutableMap.Builder<String, String> extra = ImmutableMap.builder();
        for (int i = 0; i < headers.length; i += 2) extra.put(headers[i], headers[i + 1]);
        sender.send(sender.build(method, session, extra.build(), target));
    }

    /**
     * Each message is read here as text lines, while the media player's receiver also takes
     * interleaved binary frames that start with a dollar byte.
     */
    void receive(InputStream socket) {
        DataInputStream in = new DataInputStream(socket);
        try {
            while (true) {
                List<String> lines = new ArrayList<>();
                int length = 0;
                for (String line; !(line = readLine(in)).isEmpty(); ) {
                    lines.add(line);
                    if (line.toLowerCase(Locale.US).startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                }
                lines.add("");
                if (length > 0) {
                    byte[] body = new byte[length];
                    in.readFully(body);
                    lines.addAll(Arrays.asList(new String(body, StandardCharsets.UTF_8).split("\r?\n")));
                }
                handler.post(new WorkerTask(3, listener, ImmutableList.copyOf(lines)));
            }
        } catch (IOException e) {
            if (!closed) handler.post(() -> sink.onFailure("RTSP connection lost.", e));
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; line.write(b)) if (b < 0) throw new EOFException();
        String text = line.toString(StandardCharsets.UTF_8);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
