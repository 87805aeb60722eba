// Stand-in for the media player's network-type observer: keeps the last type reported.
package common;

public final class ConnectivityListener {
    public int networkType;

    public synchronized int getNetworkType() {
        return networkType;
    }

    public synchronized void onNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
