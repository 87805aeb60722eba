// Stand-in for the media player's RTSP message channel sender: each message's bytes are written on its own thread.
package rtsp;

import app.dispatch.WorkerTask;
import com.google.common.base.Joiner;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Writer {
    public final OutputStream output;
    final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task, "RtspMessageChannel:Sender");
        t.setDaemon(true);
        return t;
    });

    public Writer(OutputStream output) {
        this.output = output;
    }

    public void write(List<?> lines) {
        byte[] bytes = Joiner.on(RtspUtil.SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        thread.execute(new WorkerTask(4, this, bytes));
    }
}
