/*
 * Keeps one lazily created tracker that notes when tracking starts, then logs how many packages
 * were removed, which ones, and the milliseconds since then.
 */
package app.androidx;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Reports the apps the user removed through the app manager's uninstall requests.
 */
public final class UninstallTracker {
    private static final String TAG = "UninstallTracker";
    private static UninstallTracker instance;
    private long startTime;

    public static UninstallTracker getInstance(Context context) {
        if (instance == null) {
            instance = new UninstallTracker();
        }
        return instance;
    }

    public void startTracking() {
        startTime = System.currentTimeMillis();
    }

    /**
     * The duration is measured from the most recent startTracking() call.
     */
    public void reportUninstalled(List<String> packageNames) {
        Log.i(TAG, packageNames.size() + " uninstalled in " + (System.currentTimeMillis() - startTime) + " ms: " + packageNames);
    }
}
