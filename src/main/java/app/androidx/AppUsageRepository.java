/*
 * Ranks apps by foreground time. queryUsage runs rank on an io thread and delivers the list on the
 * main thread. rank reads the daily usage buckets from a start midnight until now, merges the
 * buckets of each package by adding their times, leaves out packages whose label can't be loaded,
 * and sorts the result so the most used app comes first. One instance is created on first use and
 * then shared.
 */
package app.androidx;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alterel.booster.AppApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Ranks the installed apps by their time in the foreground, read from the system's usage stats
 * (which need the usage access that PermissionActivity asks for).
 */
public final class AppUsageRepository {
    private static AppUsageRepository instance;

    /**
     * Created on the first call and returned on every later one.
     */
    public static AppUsageRepository getInstance() {
        if (instance == null) {
            instance = new AppUsageRepository();
        }
        return instance;
    }

    /**
     * The ranking from midnight daysAgo days back until now (0 is today), most used first; the
     * result is delivered on the main thread.
     */
    public Observable<List<AppUsageInfo>> queryUsage(final int daysAgo) {
        return Observable.fromCallable(new Callable<List<AppUsageInfo>>() {
            @Override
            public List<AppUsageInfo> call() {
                // The application context is used rather than a caller's, so the query holds no
                // screen.
                return rank(AppApplication.getAppContext(), daysAgo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private List<AppUsageInfo> rank(Context context, int daysAgo) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Midnight today is moved back daysAgo days, so daysAgo 2 on a Thursday at 15:00 starts
        // Tuesday at 00:00. Calendar rolls the date across month and year ends.
        start.add(Calendar.DAY_OF_YEAR, -daysAgo);
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Daily buckets can return several entries for the same package, one per day or bucket,
        // which is why the loop merges them by package name.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, start.getTimeInMillis(), System.currentTimeMillis());
        PackageManager pm = context.getPackageManager();
        Map<String, AppUsageInfo> byPackage = new HashMap<>();
        for (UsageStats stat : stats) {
            AppUsageInfo info = byPackage.get(stat.getPackageName());
            // The label is loaded only the first time a package is seen, and later buckets of that
            // package reuse the entry.
            if (info == null) {
                CharSequence label;
                try {
                    label = pm.getApplicationInfo(stat.getPackageName(), 0).loadLabel(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    // Packages no longer installed are left out.
                    continue;
                }
                info = new AppUsageInfo(stat.getPackageName(), label.toString());
                byPackage.put(stat.getPackageName(), info);
            }
            // Times add up across buckets: buckets of 30 and 45 minutes give 75 minutes.
            info.addUsageTime(stat.getTotalTimeInForeground());
        }
        List<AppUsageInfo> ranking = new ArrayList<>(byPackage.values());
        Collections.sort(ranking, new Comparator<AppUsageInfo>() {
            @Override
            public int compare(AppUsageInfo a, AppUsageInfo b) {
                // Comparing b with a puts larger times first. Long.compare avoids the overflow
                // that subtracting two longs could cause.
                return Long.compare(b.getUsageTime(), a.getUsageTime());
            }
        });
        return ranking;
    }
}
