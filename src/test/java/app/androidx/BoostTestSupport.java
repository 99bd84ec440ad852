/*
 * Builds a fake device state through Robolectric's shadows and runs the boost start-up again on
 * this test's application. The constructor registers the app's own process, each running call
 * installs a package with a live process and storage stats, and ignored queues packages for the
 * ignore list. start then hands the gathered processes to the activity manager and resets the
 * engine's singletons before starting boost. It uses waitFor to idle the main looper until the
 * background loads finish. Call running and ignored before start, because start reads both lists
 * only once.
 */
package app.androidx;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.alterel.booster.clean.scan.app.AppManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Running apps set up through Robolectric's shadows, and the app start's boost part run again on
 * this test's application (the engine's singletons outlive a test in Robolectric's class loader).
 */
public final class BoostTestSupport {
    private final Application app;
    /**
     * Process list handed to the shadow activity manager in start, so processes added after start
     * are never seen.
     */
    private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    /**
     * Packages written to the config store's ignore list during start, after the launcher model
     * has been rebuilt.
     */
    private final List<String> ignored = new ArrayList<>();

    public BoostTestSupport(Application app) {
        this.app = app;
        // The app's own process comes first with pid 1, so the boost engine sees the test app
        // running beside the added packages.
        processes.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()}));
    }

    /** Installs a package with a live process whose size is {@code kb} kilobytes. */
    public BoostTestSupport running(String pkg, String label, long kb) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Pids count up from the list size, so they stay distinct: the first added package gets
        // 101 (100 plus the one entry already there), the next 102.
        processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 100 + processes.size(), new String[]{pkg}));
        StorageStats stats = new StorageStats();
        // Stats store bytes, so kb is scaled by 1024; for example 2048 kb becomes 2097152 code
        // bytes.
        stats.codeBytes = kb * 1024;
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
        return this;
    }

    /** Puts the package on the user's ignore list. */
    BoostTestSupport ignored(String pkg) {
        ignored.add(pkg);
        return this;
    }

    public void start() throws Exception {
        // The processes must be in place before AppManager and BoostManager start, since their
        // scans query the activity manager.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        AppManager.init(app);
        // Clears the singletons and kill times left by earlier tests, which share this class
        // loader, so each start begins from an empty engine.
        setStatic(ProcessManager.class, "instance", null);
        ((java.util.Map<?, ?>) getStatic(ProtectedProcesses.class, "killTimes")).clear();
        setStatic(BoostProtector.class, "instance", null);
        Constructor<LauncherModel> model = LauncherModel.class.getDeclaredConstructor(Context.class);
        model.setAccessible(true);
        // The constructor is reached by reflection and a fresh model is stored as the singleton,
        // bound to this test's application.
        setStatic(LauncherModel.class, "instance", model.newInstance(app));
        final DataManager store = LauncherModel.getInstance().getConfigStore();
        for (String pkg : ignored) {
            store.addIgnoredPackage(pkg);
        }
        // Ignored packages are only seen once the store reports them, so the loop waits before
        // boost starts and reads the list.
        waitFor(() -> store.getIgnoreList().containsAll(ignored));
        BoostManager.init(app);
        BoostManager.getInstance().start();
        // start returns only after both the app list and the launcher model finish loading, so
        // callers can assert right away.
        waitFor(() -> AppManager.getInstance().isInitialized() && LauncherModel.getInstance().isLoaded());
    }

    public ActivityManager activityManager() {
        return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper on each pass so posted
     * callbacks run, and sleeping 10 ms so background threads can progress; it throws
     * AssertionError once the deadline passes.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads a private static field by reflection; null is passed as the receiver because the field
     * is static.
     */
    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a private static field, used to drop or swap singleton instances between tests.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
