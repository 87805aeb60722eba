package app.work;

import android.net.NetworkRequest;

// Constraints on when work may run: the network type it needs, or an explicit network request taking its place.
public final class Constraints {
    public final NetworkType requiredNetworkType;
    private final NetworkRequest request;

    public Constraints(NetworkType requiredNetworkType, NetworkRequest request) {
        this.requiredNetworkType = requiredNetworkType;
        this.request = request;
    }

    public NetworkRequest getRequiredNetworkRequest() {
        return request;
    }
}
