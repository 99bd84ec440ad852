/*
 * Pushes the value of StatEvents.getMemorySize to the bound receiver whenever a StatEvents event
 * arrives on the EventBus, delivered on the main thread. A suppressed flag stops all pushes once
 * cleaning is reported done or pauseMonitoring runs. start clears that flag and registers with
 * EventBus, and stop unregisters.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class MemoryLevelMonitor implements LevelMonitor {

    private LevelReceiver levelSource;
    private boolean suppressed;

    public MemoryLevelMonitor() {}

    @Override
    public void start() {
        suppressed = false;
        // EventBus rejects registering the same subscriber twice, so start and stop must
        // alternate, as the view's attach and detach calls do.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bind(LevelReceiver levelSource) {
        this.levelSource = levelSource;
        // The range is 20,971,520 to 524,288,000, the products of 20 and 500 with 1024 × 1024.
        this.levelSource.setRange(20 * 1024 * 1024, 500 * 1024 * 1024);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanDefaults event) {
        // Only the static clean state is checked; the event object itself isn't read.
        if (CleanDefaults.isCleanDone()) {
            this.suppressed = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatEvents event) {
        dispatchLevel();
    }

    public void pauseMonitoring() {
        dispatchLevel();
        // Pushes once before suppressing, so the last level stays shown.
        this.suppressed = true;
    }

    /**
     * The clean screen starts deleting: the level shows what is selected.
     */
    public void onCleanStart() {
        refresh();
    }

    /**
     * The clean screen has deleted: the last level stays.
     */
    public void onCleanFinish() {
        pauseMonitoring();
    }

    public void refresh() {
        dispatchLevel();
    }

    private void dispatchLevel() {
        // With no receiver yet, or while suppressed, the memory size is not even read.
        if (levelSource == null || suppressed) {
            return;
        }
        long memory = StatEvents.getMemorySize();
        levelSource.setLevel(memory);
    }
}
