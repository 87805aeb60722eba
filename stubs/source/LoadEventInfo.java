// Stand-in for the media player's LoadEventInfo.
package source;

public final class LoadEventInfo {
}
