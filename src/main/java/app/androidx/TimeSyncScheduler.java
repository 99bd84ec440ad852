/*
 * Records the package's first-install time in a static field at start() and measures elapsed time
 * and days from it. The static getters share that field, so they read zero until start() has run.
 */
package app.androidx;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the app's install time: the package's first-install time, read once at start().
 */
public final class TimeSyncScheduler {
    private static final long DAY_MS = 86400000L;
    private static long localStartTime;
    private final Context context;

    public TimeSyncScheduler(Context context) {
        this.context = context;
    }

    public void start() {
        try {
            localStartTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(e);
        }
        // If the lookup failed or gave no time, the current moment is used, so elapsed time starts
        // from zero.
        if (localStartTime <= 0) {
            localStartTime = System.currentTimeMillis();
        }
    }

    public long getStartTime() {
        return localStartTime;
    }

    public long getElapsedTime() {
        return getLocalElapsedTime();
    }

    public int getElapsedDays() {
        // The install day counts as day one: 0 ms gives 0 + 1 = 1, and 90000000 ms gives 90000000
        // / 86400000 = 1, plus 1 = 2.
        return (int) (getElapsedTime() / DAY_MS + 1);
    }

    public static long getLocalStartTime() {
        return localStartTime;
    }

    public static long getLocalElapsedTime() {
        return localStartTime <= 0 ? 0L : Math.max(0L, System.currentTimeMillis() - localStartTime);
    }
}
