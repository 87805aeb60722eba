// Stand-in for the bandwidth meter's network-type listener.
package upstream;

public final class NetworkListener {
    public final BandwidthMeter meter;

    public NetworkListener(BandwidthMeter meter) {
        this.meter = meter;
    }
}
