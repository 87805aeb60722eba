// Stand-in for the media player's media period id: a period uid and, for ads, an ad group index.
package source;

public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodId && ((MediaPeriodId) o).periodUid.equals(periodUid)
            && ((MediaPeriodId) o).adGroupIndex == adGroupIndex;
    }

    @Override
    public int hashCode() {
        return periodUid.hashCode() * 31 + adGroupIndex;
    }
}
