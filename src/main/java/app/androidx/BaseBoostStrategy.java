/*
 * Common base for the boost strategies. start registers the strategy with BoostManager, copies the
 * apps into pendingApps and remainingApps, notes available memory and saves the mode. Subclasses
 * then report each app with onAppBoosting and onAppBoosted, move it from remainingApps to
 * boostedApps, and end with onFinish or stop. onFinish posts ItemBag, the event BoostManager
 * treats as the end of a boost.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;


public abstract class BaseBoostStrategy implements BoostStrategy {
    /**
     * Unchanged copy of the input; remainingApps is the queue subclasses shrink and boostedApps
     * collects handled apps.
     */
    protected final List<RunningAppInfo> pendingApps = new ArrayList<>();
    protected final List<RunningAppInfo> remainingApps = new ArrayList<>();
    protected final List<RunningAppInfo> boostedApps = new ArrayList<>();
    protected Context context;
    protected boolean stopped = false;
    private boolean cleanEnabled = true;

    private long startMemory;

    protected BaseBoostStrategy(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void start(List<RunningAppInfo> apps) {
        // Stops any other strategy still registered, so one runs at a time.
        BoostManager.getInstance().setBoostStrategy(this);

        this.pendingApps.addAll(apps);
        this.remainingApps.addAll(apps);
        // Available memory divided by 1024, taken before any app is boosted.
        startMemory = getAvailableMemoryMb();
        BoostManager.getInstance().setLastBoostMode(getMode());
    }

    @Override
    public void stop() {
        this.stopped = true;
        BoostManager.getInstance().clearBoostStrategy(this);
    }

    @Override
    public void setCleanEnabled(boolean cleanEnabled) {
        this.cleanEnabled = cleanEnabled;
    }

    protected void onFinish() {
        // Unregisters only if this is still the current strategy.
        BoostManager.getInstance().clearBoostStrategy(this);
        EventBus.getDefault().post(new ItemBag(boostedApps));
        long endMemory = getAvailableMemoryMb();
        long collectedMemory = endMemory - startMemory;

        if (this instanceof RootBoostStrategy) {
            return;
        }
        if (this instanceof AccessibilityBoostStrategy) {
            return;
        }
        boolean normal = this instanceof NormalBoostStrategy;
    }

    protected void notifyFinished() {
        // Posts ItemBucket; BoostManager's handler listens for ItemBag, not this event.
        EventBus.getDefault().post(new ItemBucket(boostedApps));
    }

    protected void onAppBoosted(RunningAppInfo app) {
        // BoostManager turns this off for the accessibility strategy, so its apps are not added to
        // ProtectedProcesses.
        if (cleanEnabled) {
            ProtectedProcesses.add(app.packageName);
        }
        EventBus.getDefault().post(new ItemHolder(app));
    }

    protected void onAppBoosting(RunningAppInfo app) {
        EventBus.getDefault().post(new ItemWrapper(app));
    }

    protected abstract int getMode();

    private long getAvailableMemoryMb() {
        return ProcessManager.getInstance(context).getAvailableMemory() / 1024L;
    }
}
