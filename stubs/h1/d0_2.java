// Stand-in for the media player's load event info.
package h1;

public final class d0_2 {
}
