package app.androidx;

import androidx.annotation.NonNull;
import android.util.Log;

/**
 * AdLog2 under the name the ad code calls, plus exception printing.
 */
public final class AdLog {
    public static void debug(@NonNull String tag, String message) {
        AdLog2.debug(tag, message);
    }

    public static void error(@NonNull String tag, String message) {
        AdLog2.error(tag, message);
    }

    public static void printException(Throwable e) {
        if (AdLog2.isEnabled())
            Log.w("ad_plugin_", e);
    }
}
