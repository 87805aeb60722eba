// Stand-in for merged media-player and work-library objects: kind 3 the RTSP message listener (delegate: its client), 16 a DESCRIBE response (headers, SDP).
package control;

import rtsp.RtspClient;

public final class Controller {
    public final Object delegate;
    public Object subject;
    public final java.util.Map<String, Integer> stopped = new java.util.HashMap<>();

    public Controller() {
        this(0, null, null);
    }

    public Controller(int kind, Object delegate, Object subject) {
        this.delegate = delegate;
        this.subject = subject;
    }

    public void handleDescribe(Controller response) {
        ((RtspClient) delegate).describe((rtsp.Headers) response.delegate, (rtsp.SdpParser) response.subject);
    }

    public void handlePause() {
        RtspClient client = (RtspClient) delegate;
        checks.Assertions.checkState(client.state == 2);
        client.state = 1;
        if (client.pendingSeekPositionUs != -9223372036854775807L) client.play(client.pendingSeekPositionUs / 1000);
    }

    // The work launcher's stopWork: records the stop reason for the work.
    public void stopWork(workcore.Request request, int reason) {
        stopped.put(request.workSpecId(), reason);
    }
}
