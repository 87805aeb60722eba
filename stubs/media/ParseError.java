// Stand-in for the media player's parser exception.
package media;

import java.io.IOException;

public final class ParseError extends IOException {
    ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseError createMalformed(String message, Throwable cause) {
        return new ParseError(message, cause);
    }
}
