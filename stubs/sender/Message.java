// Stand-in for the media player's RTSP message sender (code: next CSeq, content: its client), also a response.
package sender;

import android.net.Uri;
import app.dispatch.HeaderBuilder;
import com.google.common.collect.Multimaps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import rtsp.Headers;
import rtsp.PendingRequest;
import rtsp.RtspClient;

public final class Message {
    public int code;
    public Object headers, content;
    PendingRequest last;

    public PendingRequest build(int method, String session, Map<String, String> extra, Uri uri) {
        RtspClient client = (RtspClient) content;
        HeaderBuilder builder = new HeaderBuilder(code++, client.userAgent, session);
        if (client.authInfo != null) builder.add("Authorization", client.authInfo.authorization(client.userInfo, uri, method));
        extra.forEach(builder::add);
        return new PendingRequest(method, uri, new Headers(builder));
    }

    public void send(PendingRequest request) {
        RtspClient client = (RtspClient) content;
        int cseq = Integer.parseInt(request.headers.get("CSeq"));
        checks.Assertions.checkState(client.pendingRequests.get(cseq) == null);
        client.pendingRequests.put(cseq, request);
        List<String> lines = new ArrayList<>();
        lines.add(rtsp.RtspUtil.statusText(request.method) + " " + request.uri + " RTSP/1.0");
        request.headers.values.asMap().forEach((name, values) -> values.forEach(v -> lines.add(name + ": " + v)));
        lines.add("");
        lines.add("");
        client.messageChannel.write(lines);
        last = request;
    }

    public void resendLast() {
        Map<String, String> kept = new LinkedHashMap<>();
        Multimaps.asMap(last.headers.values).forEach((name, values) -> {
            if (!List.of("CSeq", "User-Agent", "Session", "Authorization").contains(name)) kept.put(name, values.get(values.size() - 1));
        });
        send(build(last.method, ((RtspClient) content).session, kept, last.uri));
    }
}
