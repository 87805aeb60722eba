// Stand-in for the media player's sliding percentile: weighted samples behind the bandwidth estimate.
package upstream;

import java.util.ArrayList;

public final class SlidingPercentile {
    public final ArrayList<long[]> samples = new ArrayList<>();
    public int currentSortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
