// Stand-in for the media player's API 31 helper that tells 5G non-standalone from 4G by display info.
package common;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

public final class NetworkReporter extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final TelephonyManager telephony;
    private final ConnectivityListener listener;

    private NetworkReporter(TelephonyManager telephony, ConnectivityListener listener) {
        this.telephony = telephony;
        this.listener = listener;
    }

    public static void report(Context context, ConnectivityListener listener) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.registerTelephonyCallback(context.getMainExecutor(), new NetworkReporter(telephony, listener));
        } catch (RuntimeException e) {
            listener.onNetworkType(5);
        }
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int type = info.getOverrideNetworkType();
        // Unlike the library, which also counts the NR_NSA_MMWAVE override as 5G non-standalone,
        // this stub gives that override 5.
        listener.onNetworkType(type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
            || type == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED ? 10 : 5);
        telephony.unregisterTelephonyCallback(this);
    }
}
