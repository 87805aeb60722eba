/*
 * Creates a started codec adapter from one configuration, or fails with IOException.
 */
package app.dispatch;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter startDecoder(CodecConfiguration configuration) throws IOException;
}
