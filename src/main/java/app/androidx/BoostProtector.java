/*
 * Keeps a raised available-memory figure for 90 seconds after a boost. recordBoostMemory saves the
 * available memory, the boosted size and the time in Prefs, so the state survives a restart.
 * estimateAvailableMemory returns a fresh reading outside that window, and inside it the saved
 * figure plus 60% of the boosted size. While active is false, a package-change event from most
 * packages clears the state. The three cached fields read Prefs lazily and treat 0 as not loaded.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import org.greenrobot.eventbus.ThreadMode;

public final class BoostProtector {
    private static final long PROTECT_WINDOW_MS = 90 * 1000;

    private static BoostProtector instance;

    private long lastBoostTime = 0;
    /**
     * Built with the application context when the singleton is first created.
     */
    private ProcessManager manager = ProcessManager.getInstance(com.alterel.booster.AppApplication.getAppContext());
    private long lastAvailMemory = 0;
    private long lastBoostMemory = 0;
    private boolean active = false;
    private long lastProtectTime = 0;

    private BoostProtector() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackageChangedEvent event) {
        String packageName = event.getPackageName();
        // Zeroes the saved state. The other cached fields stay in memory but are read only inside
        // the window, which the zero time closes.
        if (!active &&
                !"com.alterel.phone.memory.booster.cleaner".equals(packageName) &&
                !"com.android.systemui".equals(packageName)) {
            lastBoostTime = 0;
            saveState(0, 0, 0);
        }
    }

    public static BoostProtector getInstance() {
        if (instance == null) {
            instance = new BoostProtector();
        }
        return instance;
    }

    public long estimateAvailableMemory() {
        if (!isProtectionActive()) {
            long aval = manager.queryAvailableMemory(false);
            return aval;
        }

        lastAvailMemory = getLastAvailMemory();
        lastBoostMemory = getLastBoostMemory();
        // Example: a saved 800000 and a boost of 100000 give 860000.
        return (long) (lastAvailMemory + lastBoostMemory * 0.6f);
    }

    public boolean isProtectionActive() {
        long now = System.currentTimeMillis();
        lastBoostTime = getLastBoostTime();
        // 0 means never recorded or cleared; exactly 90000 ms after a boost still counts.
        return lastBoostTime != 0 && now - lastBoostTime <= PROTECT_WINDOW_MS;
    }

    /**
     * Inside the window, the cached value is kept as stored, since the estimate already adds the
     * boost memory; recordBoostMemory carries that share into it when the next boost is recorded.
     */
    public void updateAvailMemory(long availMem) {
        if (!isProtectionActive()) {
            lastAvailMemory = availMem;
        } else {
            lastAvailMemory = getLastAvailMemory();
        }
    }

    /**
     * Persists the current lastAvailMemory, so updateAvailMemory must run before this for the
     * saved figure to be current. Inside the window the last boost's share is added to it first.
     */
    public void recordBoostMemory(long boostedMemory) {
        if (isProtectionActive()) {
            // Folds the last boost's share into the base and restarts the window: 800000 plus 60%
            // of 100000 gives 860000, saved with the new boost size.
            lastAvailMemory = estimateAvailableMemory();
        }
        lastBoostMemory = boostedMemory;
        lastBoostTime = System.currentTimeMillis();
        saveState(lastAvailMemory, lastBoostMemory, lastBoostTime);
    }

    private void saveState(long lastAvailMemory, long lastBoostMemory, long lastBoostTime) {
        Prefs.getInstance().put("key_boost_protect_last_aval_memory", lastAvailMemory);
        Prefs.getInstance().put("key_boost_protect_last_boost_memory", lastBoostMemory);
        Prefs.getInstance().put("key_boost_protect_last_boost_time", lastBoostTime);
    }

    private long getLastAvailMemory() {
        // 0 doubles as not loaded, so a stored 0 is re-read from Prefs on each call; the other two
        // getters work the same way.
        if (lastAvailMemory == 0) {
            lastAvailMemory = Prefs.getInstance().get(
                    "key_boost_protect_last_aval_memory", 0L);
        }
        return lastAvailMemory;
    }

    private long getLastBoostMemory() {
        if (lastBoostMemory == 0) {
            lastBoostMemory = Prefs.getInstance().get(
                    "key_boost_protect_last_boost_memory", 0L);
        }
        return lastBoostMemory;
    }

    private long getLastBoostTime() {
        if (lastBoostTime == 0) {
            lastBoostTime = Prefs.getInstance().get(
                    "key_boost_protect_last_boost_time", 0L);
        }
        return lastBoostTime;
    }

    public void markStart() {
        lastProtectTime = System.currentTimeMillis();
    }

    /**
     * In-memory only; until markStart runs, the time since 0 far exceeds the window, so this gives
     * false.
     */
    public boolean isRecentlyStarted() {
        return System.currentTimeMillis() - lastProtectTime <= PROTECT_WINDOW_MS;
    }
}
