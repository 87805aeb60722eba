// Stand-in for the media player's data source exception.
package datasource;

import java.io.IOException;

public final class SourceException extends IOException {
    public SourceException(Throwable cause) {
        super(cause);
    }
}
