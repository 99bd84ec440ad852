/*
 * Caches free and total storage from StorageStats, reading them when started and again on each
 * refresh.
 */
package app.androidx;

import com.alterel.booster.AppApplication;

// 存储空间使用监控
public final class StorageUsageMonitor extends UsageMonitor {
    private long used;
    private long total;
    private float percent;

    @Override
    public void start() {
        if (!started) {
            started = true;
            update();
        }
    }

    @Override
    public void refresh() {
        update();
    }

    private void update() {
        StorageStats.StorageInfo storageInfo = StorageStats.getStats(AppApplication.getAppContext());
        used = storageInfo.getFreeSize();
        total = storageInfo.getTotalSize();
        // percent is the used fraction: free 30 of total 120 gives 1 - 0.25 = 0.75. A zero total
        // yields 0 instead of dividing by zero.
        if (total > 0) {
            percent = 1 - ((float) used / total);
        } else {
            percent = 0;
        }
    }

    public float getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }

    public long getUsed() {
        return used;
    }
}
