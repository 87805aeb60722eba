// Stand-in for the media player's bandwidth meter: estimate, sample counters and sample listeners.
package upstream;

import android.content.Context;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

public final class BandwidthMeter {
    public final Context context;
    public final Map<Integer, Long> initialBitrateEstimates;
    public final boolean resetOnNetworkTypeChange;
    public final SlidingPercentile slidingPercentile = new SlidingPercentile();
    public final ArrayList<Consumer<long[]>> listeners = new ArrayList<>();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate;
    public long lastReportedBitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;

    public BandwidthMeter(Context context, Map<Integer, Long> initialBitrateEstimates, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }

    // The estimate for the type, else for the unknown type (0), else 1 Mbit/s.
    public long initialBitrateFor(int networkType) {
        Long estimate = initialBitrateEstimates.get(networkType);
        if (estimate == null) {
            estimate = initialBitrateEstimates.get(0);
        }
        return estimate == null ? 1_000_000L : estimate;
    }

    // An empty sample with an unchanged estimate is not reported.
    public void maybeNotifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrateEstimate) {
            return;
        }
        lastReportedBitrateEstimate = bitrateEstimate;
        // Listeners run at once on the calling thread, unlike the library, which posts each sample
        // to the listener's own handler.
        for (Consumer<long[]> listener : listeners) {
            listener.accept(new long[] {elapsedMs, bytesTransferred, bitrateEstimate});
        }
    }
}
