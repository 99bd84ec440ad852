/*
 * Carries one package's usage values as a mutable bean: the package name, an int on-top count and
 * a long recent launch time. Each value is stored exactly as set, with no checks.
 */
package app.androidx;

/**
 * One row of app_usage_stats_table.
 */
public final class UsageRecord {
    private String packageName;
    private int activityOnTopCount;
    private long recentLaunchTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getActivityOnTopCount() {
        return activityOnTopCount;
    }

    public void setActivityOnTopCount(int activityOnTopCount) {
        this.activityOnTopCount = activityOnTopCount;
    }

    public long getRecentLaunchTime() {
        // Stays 0 until set.
        return recentLaunchTime;
    }

    public void setRecentLaunchTime(long recentLaunchTime) {
        this.recentLaunchTime = recentLaunchTime;
    }
}
