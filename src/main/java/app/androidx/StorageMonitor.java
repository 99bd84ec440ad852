package app.androidx;

import android.content.Context;

/**
 * Holds the app's storage usage monitor, started once at the app's start.
 */
public final class StorageMonitor {
    private static StorageUsageMonitor monitor;

    private StorageMonitor() {
    }

    public static synchronized void init(Context context) {
        if (monitor == null) {
            monitor = new StorageUsageMonitor();
            monitor.start();
        }
    }
}
