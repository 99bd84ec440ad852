/*
 * Tracks whether the app is in the foreground by counting started activities that are either in
 * the app's own package or carry KeepAnnotation. init must run once with the Application before
 * getInstance returns anything but null; it also registers this tracker for lifecycle callbacks. A
 * tracked resume sets the foreground flag, and when the started count drops back to zero on stop
 * the flag is cleared. Separately, it reports an analytics event when MainSyncActivity is created
 * and stores an exit flag in Prefs when MainActivity is destroyed.
 */
package app.androidx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.app.account.MainSyncActivity;
import com.alterel.booster.MainActivity;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static final String KEY_HAD_EXIT = "had_exit";

    private static final String TAG = "AppStatusTracker";

    private static ForegroundTracker instance;

    private boolean foreground;

    private int startedCount;

    private long startTime;

    private Application application;

    private ForegroundTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static void init(Application application) {
        instance = new ForegroundTracker(application);
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    // 是否前台
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof MainSyncActivity) {
            AnalyticsReporter.reportEvent("sync_process_create");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isTrackedActivity(activity)) {
            // 第一个activity启动的时候，记录启动时间
            if (startedCount == 0) {
                // startTime holds a timestamp only while the count is above zero; it is reused as
                // a duration after the last stop.
                startTime = System.currentTimeMillis();
            }
            startedCount++;
        }
    }

    // Only the app's own activities or annotated ones are counted.
    private boolean isTrackedActivity(@NonNull Activity activity) {
        // The trailing dot means only classes inside that package or its subpackages match, not a
        // sibling package sharing the prefix.
        return activity.getClass().getName().startsWith("com.alterel.booster.")
                || activity.getClass().getAnnotation(KeepAnnotation.class) != null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first tracked resume after entering the background changes the flag; later
        // resumes return early.
        if (!isTrackedActivity(activity) || foreground) {
            return;
        }
        foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isTrackedActivity(activity)) {
            startedCount--;
            if (startedCount == 0) {
                foreground = false;
                // Turns the start timestamp into elapsed foreground time, e.g. started at 1000 ms
                // and stopped at 61000 ms gives 60000; the next first start overwrites it with a
                // timestamp again.
                startTime = System.currentTimeMillis() - startTime;
                onEnterBackground();
            }
        }
        // Runs for every stopped activity, tracked or not.
        notifyStopped();
    }

    private void notifyStopped() {
    }

    private void onEnterBackground() {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof MainActivity) {
            Prefs.getInstance().putBoolean(KEY_HAD_EXIT, true);
        }
    }
}
