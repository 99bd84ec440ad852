/*
 * Tracks app launches and activations in the "version_launch" SharedPreferences file and keeps
 * results in static fields. onLaunch and onActive compare the stored last version with the fixed
 * current version 7. Each then either flags a first event or calls the listener once per version
 * step. The lazy getters read preferences once and cache the value. isFirstLaunch, isFirstActive
 * and getLaunchCountToday only show what the latest onLaunch or onActive call in this process
 * computed, and stay false or 0 before those calls.
 */
package app.androidx;

import android.content.Context;
import android.content.SharedPreferences;

public final class VersionMonitor {

    private static final String logTag = "VersionCircleMonitor";

    private static final String firstLaunchTimeKey   = "version_mgr_key_first_launch_time";
    private static final String firstLaunchVersionKey= "version_mgr_key_first_launch_version";
    private static final String lastLaunchVersionKey = "version_mgr_key_last_launch_version";
    private static final String launchLastTimeKey    = "version_mgr_key_launch_last_time";
    private static final String launchCountTodayKey  = "version_mgr_key_launch_count_today";
    private static final String firstActiveTimeKey   = "version_mgr_key_first_active_time";
    private static final String firstActiveVersionKey= "version_mgr_key_first_active_version";
    private static final String lastActiveVersionKey = "version_mgr_key_last_active_version";

    /**
     * 0 means not yet loaded from preferences; the getter fills it on first use.
     */
    private static int firstActiveVersion = 0;
    /**
     * Three states: 0 not yet loaded, -1 not active, 1 active.
     */
    private static int activeState = 0;
    private static int launchCountToday = 0;

    private static boolean firstLaunch = false;
    private static boolean firstActive = false;
    private static long firstActiveTime = 0;

    /**
     * Default listener whose methods do nothing; subclass it and override only the steps needed.
     */
    public static class VersionListener {
        public void onFirstLaunch(Context context, int firstLaunchVersion) {}
        public void onVersionStep(Context context, int version, int currentVersion) {}
        public void onLaunchStep(Context context, int version) {}
        public void onActiveStep(Context context, int version) {}
    }

    /**
     * Null swaps in a no-op listener, so the onLaunch and onActive calls never hit a null
     * listener.
     */
    public static void setListener(VersionListener versionListener) {
        if (versionListener == null) {
            versionListener = new VersionListener();
        }
        listener = versionListener;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("version_launch", Context.MODE_PRIVATE);
    }

    /**
     * With no stored time, this returns the current time and caches it, so later calls in the same
     * process keep returning that moment. If this runs before onActive, the cached value is not
     * updated by onActive's write.
     */
    public static long getFirstActiveTime(Context context) {
        if (firstActiveTime == 0){
            firstActiveTime = preferences(context).getLong(firstActiveTimeKey, System.currentTimeMillis());
        }
        return firstActiveTime;
    }

    public static int getFirstActiveVersion(Context context) {
        // Falls back to 1 when nothing is stored and caches the result; a stored 0 would be
        // re-read on every call.
        if (firstActiveVersion == 0){
            firstActiveVersion = preferences(context).getInt(firstActiveVersionKey, 1);
        }
        return firstActiveVersion;
    }

    public static boolean isActiveState(Context context) {
        // Reads the first-active version with default 7 and maps it to -1 when it equals 7,
        // otherwise to 1. A missing key or a stored 7 gives false; a stored 5 gives true. The
        // result is cached for the process.
        if (activeState == 0){
            activeState = preferences(context).getInt(firstActiveVersionKey,
                    7) == 7 ? -1 : 1;
        }
        return activeState == 1;
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static boolean isFirstActive(){
        return firstActive;
    }

    public static int getLaunchCountToday() {
        return launchCountToday;
    }

    private static VersionListener listener = new VersionListener();

    /**
     * A stored last version of 0 or less means first activation: the version and current time are
     * saved, firstActive is set, and onActiveStep(7) fires. Otherwise each missing version is
     * stepped. For example, stored 5 calls onVersionStep(6, 7) and then (7, 7), while stored 7
     * calls nothing. In every case the last active version is then saved as 7.
     */
    public static void onActive(Context context) {
        int nextVersion = 7;
        int lastActiveVersion = VersionMonitor.preferences(
                context).getInt(lastActiveVersionKey, 0);
        if (lastActiveVersion <= 0) {
            VersionMonitor.preferences(context).edit().putInt(
                    firstActiveVersionKey, nextVersion).putLong(firstActiveTimeKey,
                    System.currentTimeMillis()).apply();
            firstActive = true;
            listener.onActiveStep(context, nextVersion);
        } else {
            while (lastActiveVersion < nextVersion) {
                listener.onVersionStep(context, ++lastActiveVersion, nextVersion);
            }
        }
        VersionMonitor.preferences(context).edit().putInt(lastActiveVersionKey,
                nextVersion).apply();
    }

    /**
     * Keeps a launch count for the current day. If the last launch was the same day, the stored
     * count is the base; otherwise the base is 0. It is then incremented and saved along with
     * version 7 and the current time. For example, a third launch today turns a stored 2 into 3,
     * and the first launch on a new day stores 1.
     */
    public static void onLaunch(Context context) {
        int nextVersion = 7;
        int lastLaunchVersion = VersionMonitor.preferences(context).getInt(lastLaunchVersionKey, 0);
        if (DateUtils.isSameDay(System.currentTimeMillis(), VersionMonitor.preferences(context).
                getLong(launchLastTimeKey, 0))) {
            launchCountToday = VersionMonitor.preferences(context).getInt(launchCountTodayKey, 0);
        } else {
            launchCountToday = 0;
        }
        VersionMonitor.preferences(context).edit().putInt(lastLaunchVersionKey,
                nextVersion).putLong(launchLastTimeKey, System.currentTimeMillis())
                .putInt(launchCountTodayKey, ++launchCountToday).apply();
        // Uses the version read before the write above, so a first run is still detected even
        // though 7 has just been stored.
        firstLaunch = lastLaunchVersion <= 0;
        if (firstLaunch) {
            VersionMonitor.preferences(context).edit().putInt(
                    firstLaunchVersionKey, nextVersion).putLong(firstLaunchTimeKey,
                    System.currentTimeMillis()).apply();
            listener.onFirstLaunch(context, nextVersion);
        } else {
            // Fires onLaunchStep once per version after the stored one, up to and including 7.
            // There are no calls when the stored version is already 7.
            while (lastLaunchVersion < nextVersion) {
                listener.onLaunchStep(context, ++lastLaunchVersion);
            }
        }
    }
}
