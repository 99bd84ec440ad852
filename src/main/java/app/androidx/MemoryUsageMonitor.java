/*
 * Reads memory figures from ProcessManager when started and on each refresh, then caches them for
 * the getters. The inherited started flag makes start read only on its first call.
 */
package app.androidx;

import com.alterel.booster.AppApplication;

public final class MemoryUsageMonitor extends UsageMonitor {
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
        ProcessManager processManager = ProcessManager.getInstance(AppApplication.getAppContext());
        // Both figures are multiplied by 1024 before they are stored and passed to
        // computeUsageRatio.
        used = processManager.getAvailableMemory() * 1024L;
        total = processManager.getTotalMemory() * 1024L;
        percent = 1 - processManager.computeUsageRatio(used, total);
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
