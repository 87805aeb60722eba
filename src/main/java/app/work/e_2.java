package app.work;

import android.net.NetworkRequest;

// Constraints on when work may run: the network type it needs (a), or an explicit network request taking its place.
public final class e_2 {
    public final c0_2 a;
    private final NetworkRequest request;

    public e_2(c0_2 a, NetworkRequest request) {
        this.a = a;
        this.request = request;
    }

    public NetworkRequest a() {
        return request;
    }
}
