/*
 * Tests an RTSP client against a real loopback socket pair, with the test playing the server.
 * connect() opens a one-connection listener on a free port, connects the client's socket, and
 * keeps the accepted end. ask() sends a request through the client's sender and returns the header
 * block read on the server side. reply() writes a CRLF response, waits until the main looper has
 * work, then runs it, so the client's handling is complete before assertions. Each test scripts
 * one exchange, and CSeq values count up from 0 in each test.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import com.google.common.collect.ImmutableMap;
import java.io.*;
import java.net.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rtsp.*;

@RunWith(RobolectricTestRunner.class)
public class WorkerTaskRtspTest {
    Socket server;
    BufferedReader in;
    ErrorSink sink = new ErrorSink();
    RtspClient client;

    @Before public void connect() throws IOException {
        // Only the listening socket is closed by the try; the accepted server socket and the
        // client socket stay open.
        try (ServerSocket listen = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), listen.getLocalPort());
            server = listen.accept();
            client = new RtspClient(Uri.parse("rtsp://u:p@cam/s"), "ua", socket, sink);
        }
        // Bounds each blocking read to five seconds, so a missing request fails instead of
        // hanging.
        server.setSoTimeout(5000);
        in = new BufferedReader(new InputStreamReader(server.getInputStream()));
    }

    @After public void close() throws IOException { client.close(); server.close(); }

    String read() throws IOException {
        StringBuilder b = new StringBuilder();
        // Reads header lines until the blank line ending the block and rejoins them with plain
        // newlines; any body is left unread.
        for (String l; !(l = in.readLine()).isEmpty(); ) b.append(l).append('\n');
        return b.toString();
    }

    void reply(String m) throws Exception {
        // Responses are written with CRLF line endings, so literal lengths are counted after this
        // conversion.
        server.getOutputStream().write(m.replace("\n", "\r\n").getBytes());
        // Waits up to 2500 times 2 ms for the client's reader to post work to the main looper,
        // then runs that work.
        for (int i = 0; i < 2500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String ask(int method, String... h) throws IOException {
        // An optional single header name and value pair is passed through h; with none, no extra
        // header is added.
        client.sender.send(client.sender.build(method, client.session, h.length == 0 ? ImmutableMap.of() : ImmutableMap.of(h[0], h[1]), client.uri));
        return read();
    }

    @Test public void okResponsesWalkTheSession() throws Exception {
        assertEquals("OPTIONS rtsp://u:p@cam/s RTSP/1.0\nCSeq: 0\nUser-Agent: ua\n", ask(4));
        reply("RTSP/1.0 200 OK\nCSeq: 0\nPublic: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE\n\n");
        assertTrue(read().endsWith("CSeq: 1\nUser-Agent: ua\nAccept: application/sdp\n"));
        String sdp = "v=0\no=- 1 1 IN IP4 cam\ns=x\nt=0 0\nm=video 0 RTP/AVP 96\na=control:t1\n";
        // The SDP has six lines, and CRLF conversion adds one byte to each, hence the extra 6 in
        // Content-Length.
        reply("RTSP/1.0 200 OK\nCSeq: 1\nContent-Length: " + (sdp.length() + 6) + "\n\n" + sdp);
        assertTrue(read().startsWith("SETUP rtsp://u:p@cam/s/t1 RTSP/1.0\nCSeq: 2"));
        reply("RTSP/1.0 200 OK\nCSeq: 2\nsession: abc;timeout=30\nTransport: RTP/AVP/TCP\n\n");
        // timeout=30 in the session header becomes 30,000 ms.
        assertEquals(30_000, client.timeoutMs);
        assertTrue(read().endsWith("Session: abc\nRange: npt=0.000-\n"));
        reply("RTSP/1.0 200 OK\nCSeq: 3\nRange: npt=1:00-\nRTP-Info: url=t1;seq=7\n\n");
        assertEquals(2, client.state);
        // npt=1:00 means one minute, stored as 60,000,000 us.
        assertEquals(60_000_000, sink.startUs);
        assertEquals("rtsp://u:p@cam/s/t1", sink.rtpInfo.get(0).uri.toString());
        // Advancing the main looper by 15 seconds makes the client send OPTIONS on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(read().startsWith("OPTIONS"));
        client.pendingSeekPositionUs = 2_000_000;
        ask(5);
        reply("RTSP/1.0 200 OK\nCSeq: 5\n\n");
        // The 2,000,000 us pending seek appears as npt=2.000 in the PLAY request that follows the
        // CSeq 5 reply.
        assertTrue(read().endsWith("Range: npt=2.000-\n"));
    }

    @Test public void failedResponsesReachTheSink() throws Exception {
        ask(10, "Transport", "RTP/AVP;unicast;client_port=6000-6001");
        // A 461 reply to a UDP SETUP is reported as a MethodError. The same status for an
        // interleaved TCP SETUP is reported only as the message "SETUP 461".
        reply("RTSP/1.0 461 Unsupported Transport\nCSeq: 0\n\n");
        assertTrue(sink.error instanceof MethodError);
        ask(10, "Transport", "RTP/AVP/TCP;interleaved=0-1");
        reply("RTSP/1.0 461 Unsupported Transport\nCSeq: 1\n\n");
        assertEquals("SETUP 461", sink.message);
        assertFalse(sink.error instanceof MethodError);
        ask(10, "Transport", "RTP/AVP/TCP");
        // A 200 reply to SETUP with no session header fails parsing.
        reply("RTSP/1.0 200 OK\nCSeq: 2\nTransport: RTP/AVP/TCP\n\n");
        assertTrue(sink.error.getCause() instanceof media.ParseError);
        ask(4);
        // OPTIONS listing no DESCRIBE is reported as unsupported.
        reply("RTSP/1.0 200 OK\nCSeq: 3\nPublic: OPTIONS, PLAY\n\n");
        assertEquals("DESCRIBE not supported.", sink.message);
        ask(2);
        // The body is 5 bytes once "v=1\n" becomes "v=1\r\n", yet it still fails SDP parsing.
        reply("RTSP/1.0 200 OK\nCSeq: 4\nContent-Length: 5\n\nv=1\n");
        assertTrue(sink.error.getCause() instanceof media.ParseError);
        ask(6);
        reply("RTSP/1.0 404 Not Found\nCSeq: 5\n\n");
        assertEquals("PLAY 404", sink.message);
    }

    @Test public void redirectsFollowTheLocation() throws Exception {
        ask(2);
        reply("RTSP/1.0 302 Found\nCSeq: 0\n\n");
        // A 302 without a Location header is reported as an error.
        assertEquals("Redirection without new location.", sink.message);
        ask(2);
        // The client takes the user info from the new location and immediately reissues DESCRIBE
        // to it with the next CSeq.
        reply("RTSP/1.0 301 Moved\nCSeq: 1\nLocation: rtsp://v:w@cam2/t\n\n");
        assertEquals("v", client.userInfo.user);
        assertEquals("DESCRIBE rtsp://v:w@cam2/t RTSP/1.0\nCSeq: 2\nUser-Agent: ua\nAccept: application/sdp\n", read());
    }

    @Test public void unauthorizedRetriesOnce() throws Exception {
        ask(2, "Accept", "application/sdp");
        // A 401 without any WWW-Authenticate header ends in a parse error.
        reply("RTSP/1.0 401 Unauthorized\nCSeq: 0\n\n");
        assertTrue(sink.error.getCause() instanceof media.ParseError);
        ask(2, "Accept", "application/sdp");
        reply("RTSP/1.0 401 Unauthorized\nCSeq: 1\nWWW-Authenticate: Basic realm=\"r\"\nWWW-Authenticate: Digest realm=\"r\", nonce=\"n\"\n\n");
        String retry = read();
        // The client answers the Digest challenge with the user name from the original URI and
        // keeps the Accept header from the first request.
        assertTrue(retry, retry.matches("(?s).*CSeq: 2\n.*Authorization: Digest username=\"u\", realm=\"r\", nonce=\"n\".*Accept: application/sdp\n"));
        // A second 401 on the retried request is not retried again and surfaces as "DESCRIBE 401".
        reply("RTSP/1.0 401 Unauthorized\nCSeq: 2\nWWW-Authenticate: Basic realm=\"r\"\n\n");
        assertEquals("DESCRIBE 401", sink.message);
    }

    @Test public void serverRequestGets405() throws Exception {
        client.sender.code = 4;
        client.session = "abc";
        reply("GET_PARAMETER rtsp://cam/s RTSP/1.0\nCSeq: 7\n\n");
        // The client answers a server-initiated request with 405, echoing its CSeq 7 and the
        // current session.
        assertEquals("RTSP/1.0 405 Method Not Allowed\nCSeq: 7\nUser-Agent: ua\nSession: abc\n", read());
        // The sender's code moves from 4 to 8, one past the server request's CSeq.
        assertEquals(8, client.sender.code);
    }

    @Test public void writerWritesBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new WorkerTask(4, new rtsp.Writer(out), new byte[] {1, 2}).run();
        assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
        // The piped stream is never connected, so the write fails; the test only requires that run
        // completes without throwing.
        new WorkerTask(4, new rtsp.Writer(new PipedOutputStream()), new byte[] {1}).run();
    }
}
