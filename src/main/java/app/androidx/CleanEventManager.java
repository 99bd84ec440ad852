package app.androidx;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the scan and clean state and the sizes of the clean screen, and posts every change of
 * them on the event bus.
 */
public final class CleanEventManager {
    private static final CleanEventManager instance = new CleanEventManager();
    private volatile ScanDeleteState state = ScanDeleteState.SCAN_FINISH;

    public static CleanEventManager getInstance() {
        return instance;
    }

    public ScanDeleteState getState() {
        return state;
    }

    void setState(ScanDeleteState state) {
        this.state = state;
    }

    /**
     * Shows what is being scanned, at most once in 50 ms per category.
     */
    public void postItemEvent(ScanCategory category, String name) {
        category.setPackageName(name);
        if (category.tryThrottle()) {
            EventBus.getDefault().post(category);
        }
    }

    /**
     * Total of the system caches found; all of it is selected.
     */
    public void updateCacheSize(long size) {
        setFoundSize(CleanCategory.SYS_CACHE, size);
        setCleanSize(StatEvents.SysCacheSize, size);
    }

    public void onSysCacheScanDone() {
        JunkType.APP_CACHE.setDone(true);
        EventBus.getDefault().post(JunkType.APP_CACHE);
    }

    public void onDeepCacheScanDone() {
        DeepCacheScanState.DeepCacheScanDoneEvent.setDone(true);
        EventBus.getDefault().post(DeepCacheScanState.DeepCacheScanDoneEvent);
    }

    void setFoundSize(CleanCategory category, long size) {
        CleanSizes sizes = CleanSizes.getSize(category);
        sizes.setSize(size);
        EventBus.getDefault().post(sizes);
    }

    public void updateCleanSize(StatEvents event, long delta) {
        setCleanSize(event, event.size + delta);
    }

    public void setCleanSize(StatEvents event, long size) {
        event.size = size;
        EventBus.getDefault().post(event);
    }

    public void postScanEvent(ResidueState state) {
        EventBus.getDefault().post(state);
    }

    public void postResultEvent(NoteStatus status) {
        EventBus.getDefault().post(status);
    }

    void postScanState() {
        EventBus.getDefault().post(CleanDefaults.STATE);
    }
}
