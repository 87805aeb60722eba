// Stand-in for the media player's LoadEventInfo.
package h1;

public final class v {
}
