// Stand-in for a held port that is given back once its work has run.
package persist;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class Releasable {
    private final Closeable port;

    public Releasable(Closeable port) {
        this.port = port;
    }

    public void releasePort() {
        try {
            port.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
