/*
 * Runs one SocialCacheScanner per SocialApp value as a chain. scan() starts only the first task,
 * and each time a task reports it stopped, onChildStopped starts the next one. When the last task
 * reports, the controller tells its own listener and fires the deep-cache-done event. The
 * controller is every task's listener and uses the inherited running, switching and paused flags
 * to decide whether a stop continues the chain or ends it early.
 */
package app.androidx;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Deep Cache 扫描
 */
public final class DeepScanController extends ScanTaskBase implements JunkScanner, ScanListener {

    private static final String TAG = "CleanManager_Scan";
    private Context appContext;
    private long lastScanTime = 0;
    private ScanListener listener;
    private CleanEventManager eventManager;

    private List<JunkScanner> scanTasks = new ArrayList<>();

    public DeepScanController(Context appContext) {
        // Only the application context is kept, so the controller holds no reference to the
        // caller's activity.
        this.appContext = appContext.getApplicationContext();
        this.eventManager = CleanEventManager.getInstance();
        initialize();
    }

    private void initialize() {
        for (SocialApp app : SocialApp.values()) {
            scanTasks.add(new SocialCacheScanner(app, this));
        }
    }

    /**
     * What the tasks found in their last scan.
     */
    public List<CleanDeepSubBean> getItems() {
        List<CleanDeepSubBean> items = new ArrayList<>();
        for (JunkScanner task : scanTasks) {
            // The cast holds because initialize fills the list only with SocialCacheScanner
            // instances.
            items.addAll(((SocialCacheScanner) task).getItems());
        }
        return items;
    }

    public void reset() {
        lastScanTime = 0;
        DeepCacheScanState.DeepCacheScanDoneEvent.setDone(false);
        for (SocialApp socialApp : SocialApp.values()) {
            socialApp.setDone(false);
        }
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when more than five minutes (300,000 ms) have passed since the last scan, and
     * in that case also restarts the clock. After reset() the time is 0, so the next call returns
     * true.
     */
    public boolean isScanExpired() {
        long now = System.currentTimeMillis();
        if (now - lastScanTime > 5 * 60 * 1000L) {
            lastScanTime = now;
            return true;
        }
        return false;
    }

    @Override
    public boolean hasItems() {
        boolean hasItems = false;
        for (JunkScanner task : scanTasks) {
            // Uses |= rather than an early return, so hasItems is called on every task.
            hasItems |= task.hasItems();
        }
        return hasItems;
    }

    @Override
    public void scan() {
        lastScanTime = System.currentTimeMillis();
        DebugLog.warn(TAG, "真正开始DeepCache扫描");
        if (scanTasks.isEmpty()) return;
        running = true;
        JunkScanner task = scanTasks.get(0);
        if (!task.isCancelled()) {
            task.scan();
        }
    }

    @Override
    public void cancel() {
        // Only the first task is cancelled; paused makes onChildStopped end the chain instead of
        // starting the next task.
        paused = true;
        if (scanTasks.isEmpty()) return;
        scanTasks.get(0).cancel();
    }

    @Override
    public void clean() {
        DebugLog.error(TAG, "切换任务到: Deep");
        switching = true;
        if (scanTasks.isEmpty()) return;
        scanTasks.get(0).clean();
    }

    @Override
    public void onChildFinished(JunkScanner task) {
        if (scanTasks.isEmpty()) return;
        switching = false;
        listener.onChildFinished(this);
        running = false;
        paused = false;
    }

    @Override
    public void onChildStopped(JunkScanner task) {
        if (scanTasks.isEmpty()) return;
        int index = scanTasks.indexOf(task);
        if (index == scanTasks.size() - 1) {
            switching = false;
            listener.onChildStopped(this);
            eventManager.onDeepCacheScanDone();
            running = false;
            paused = false;
        } else {
            // Before the last task, a pending clean() ends the chain and is reported as finished,
            // a pending cancel() ends it silently, and otherwise the next task starts.
            if (switching) {
                switching = false;
                listener.onChildFinished(this);
                running = false;
            } else if (paused) {
                paused = false;
                running = false;
            } else {
                JunkScanner task1 = scanTasks.get(index + 1);
                if (!task1.isCancelled()) {
                    task1.scan();
                }
            }
        }
    }
}
