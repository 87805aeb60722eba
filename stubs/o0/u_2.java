// Stand-in for the media player's SEI message consumer.
package o0;

public interface u_2 {
    void c(long presentationTimeUs, n0.s_2 seiBuffer);
}
