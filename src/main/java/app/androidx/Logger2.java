package app.androidx;

import android.util.Log;

/**
 * Exception logger of the app: prints a caught throwable's stack trace while debug logging is on.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void log(Throwable e) {
        if (DebugLog.loggingEnabled && e != null) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public static void error(Throwable e) {
        log(e);
    }

    public static void logError(Throwable e) {
        log(e);
    }

    public static void logException(Throwable e) {
        log(e);
    }

    public static void handleException(Throwable e) {
        log(e);
    }

    public static void onError(Throwable e) {
        log(e);
    }
}
