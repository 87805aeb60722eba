// Stand-in for the media player's Util: the device name.
package mediautil;

import android.os.Build;

public final class MediaUtil {
    public static final String DEVICE = Build.DEVICE;
}
