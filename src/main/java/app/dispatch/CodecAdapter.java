/*
 * Marker type for a started codec; it declares no methods.
 */
package app.dispatch;

public interface CodecAdapter {
}
