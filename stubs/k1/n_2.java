// Stand-in for the media player's track info that also carries a session id and a track id.
package k1;

public final class n_2 extends h_2 {
    public final String sessionId;
    public final String trackId;

    public n_2(int rendererIndex, media.TrackGroup group, int trackIndex, k_2 parameters, int support,
            String sessionId, String trackId) {
        super(rendererIndex, group, trackIndex, parameters, support);
        this.sessionId = sessionId;
        this.trackId = trackId;
    }
}
