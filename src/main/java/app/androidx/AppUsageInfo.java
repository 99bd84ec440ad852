package app.androidx;

/**
 * One app's use in the queried period: its total time in the foreground.
 */
public final class AppUsageInfo {
    private final String packageName;
    private final String appName;
    private long usageTime;

    public AppUsageInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public long getUsageTime() {
        return usageTime;
    }

    void addUsageTime(long time) {
        usageTime += time;
    }
}
