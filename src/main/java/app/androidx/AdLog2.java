/*
 * Thin on/off wrapper over android.util.Log. Every method checks the shared static enabled flag
 * and, when it is set, forwards to the matching Log level with the tag prefixed by TAG_PREFIX, so
 * the tag "weather" is logged as "ad_plugin_weather".
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.util.Log;

public final class AdLog2 {
    /**
     * Process-wide switch read by every logging method; it starts true, so output flows until
     * setEnabled(false) is called.
     */
    private static boolean enabled = true;

    private static final String TAG_PREFIX = "ad_plugin_";

    public static void setEnabled(boolean enabled) {
        AdLog2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void verbose(@NonNull String tag, String message) {
        if (enabled)
            Log.v(TAG_PREFIX + tag, message);
    }

    public static void debug(@NonNull String tag, String message) {
        if (enabled)
            Log.d(TAG_PREFIX + tag, message);
    }

    public static void info(@NonNull String tag, String message) {
        if (enabled)
            Log.i(TAG_PREFIX + tag, message);
    }

    public static void warn(@NonNull String tag, String message) {
        if (enabled)
            Log.w(TAG_PREFIX + tag, message);
    }

    public static void error(@NonNull String tag, String message) {
        if (enabled)
            Log.e(TAG_PREFIX + tag, message);
    }

    /**
     * Passes the exception to Log so its stack trace is printed after the message.
     */
    public static void warnWithException(String tag, String message, Exception e) {
        if (enabled)
            Log.w(TAG_PREFIX + tag, message, e);
    }

    public static void errorWithException(String tag, String message, Exception e) {
        if (enabled)
            Log.e(TAG_PREFIX + tag, message, e);
    }
}
