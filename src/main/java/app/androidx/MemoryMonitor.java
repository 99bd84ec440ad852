/*
 * Singleton that tracks used memory as a ratio and a whole percent, derived from ProcessManager's
 * available and total memory. It computes once when created and again on each MemoryRefreshEvent.
 * It only stores a new value and posts a MemoryUpdateEvent when the stored percent is still 0 or
 * the new one differs by more than THRESHOLD points. The constructor registers with EventBus, and
 * unregister() removes it while the instance stays cached.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class MemoryMonitor {
    private static MemoryMonitor instance;
    private static final int THRESHOLD = 3;    // 百分比变化的阀值

    private float usedRatio = 0.0f;
    private int usedPercent = 0;

    private boolean registered = false;

    private MemoryMonitor() {
        updatePercent();
        EventBus.getDefault().register(this);
    }

    public static MemoryMonitor getInstance() {
        // The first call creates the instance, which computes the initial percent and subscribes
        // to refresh events.
        if (instance == null) {
            instance = new MemoryMonitor();
        }

        return instance;
    }

    private void updatePercent() {
        ProcessManager storage = LauncherModel.getInstance().getStorage();
        // For example, 1.5 GB available out of 4 GB total gives a ratio of 0.625, and the cast
        // truncates the percent to 62.
        float ratio = 1.0f - (float) storage.getAvailableMemory() / (float) storage.getTotalMemory();
        int percent = (int) (100.0f * ratio);
        // if percent has a big delta, post an update event.
        if (usedPercent == 0 || Math.abs(usedPercent - percent) > THRESHOLD) {
            usedPercent = percent;
            usedRatio = ratio;

            EventBus.getDefault().post(new MemoryUpdateEvent(usedRatio, usedPercent));
        }
    }

    public float getRatio() {
        return usedRatio;
    }

    public int getPercent() {
        return usedPercent;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemoryRefreshEvent event) {
        updatePercent();
        afterUpdate();
    }

    private void afterUpdate() {

    }
}
