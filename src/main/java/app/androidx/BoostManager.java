package app.androidx;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide singleton. getInstance returns null until init has run.
 */
public final class BoostManager extends BaseManager {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_ACCESSIBILITY = 2;
    public static final int MODE_ROOT = 3;
    private static final String TAG = "BoostManager";
    private static BoostManager instance;

    private int mode = MODE_NORMAL;

    private final LinkedHashSet<String> ignoredPackages = new LinkedHashSet<>();
    private final List<RunningAppInfo> boostedApps = new ArrayList<>();
    private int pendingMode = MODE_NORMAL;

    private final AudioManager audioManager;
    private final List<String> musicPackages = new ArrayList<>();
    private final List<String> protectedPackages = new ArrayList<>();

    private BoostStrategy boostStrategy;
    private BoostSession boostStats;
    private Context context;

    private BoostManager(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        initMusicPackages();
        initDefaults();
    }

    private void initMusicPackages() {
        musicPackages.add("com.sds.android.ttpod");
    }

    /**
     * Each call replaces the instance, so the old instance's ignored packages and recorded boosted
     * apps are dropped.
     */
    public static void init(Context context) {
        instance = new BoostManager(context);
    }

    public static BoostManager getInstance() {
        return instance;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Builds a new strategy on every call. Nothing here caches it.
     */
    public BoostStrategy getBoostStrategy() {
        return createBoostStrategy(context, mode);
    }

    BoostStrategy restartBoost() {
        applyMode(true);
        return getBoostStrategy();
    }

    public BoostSession getBoostStats() {
        if (boostStats == null) {
            boostStats = new BoostSession(context);
        }
        return boostStats;
    }

    public void resetMode() {
        applyMode(false);
    }

    /**
     * Whatever the argument, mode always ends up as MODE_NORMAL, so getBoostStrategy then yields a
     * NormalBoostStrategy.
     */
    public void applyMode(boolean pending) {
        if (MODE_NORMAL != mode) {
            mode = MODE_NORMAL;
        }
        logMode(mode);
    }

    private void logMode(int mode) {
        String modeStr = null;
        switch (mode) {
            case MODE_ACCESSIBILITY:
                modeStr = "辅助模式";
                break;
            case MODE_ROOT:
                modeStr = "root 模式";
                break;
            case MODE_NORMAL:
                modeStr = "普通模式";
                break;
        }
        AppLog.debug(TAG, "Current Boost Mode: " + modeStr);
    }

    /**
     * Switching to a different strategy stops the previous one first. Passing the current one
     * again does nothing.
     */
    public void setBoostStrategy(BoostStrategy boostStrategy) {
        if (this.boostStrategy == boostStrategy) {
            return;
        }
        if (this.boostStrategy != null) {
            this.boostStrategy.stop();
        }
        this.boostStrategy = boostStrategy;
    }

    /**
     * Clears only when the caller is the current strategy, so a finishing strategy cannot
     * unregister its replacement.
     */
    void clearBoostStrategy(BoostStrategy boostStrategy) {
        if (this.boostStrategy == boostStrategy) {
            this.boostStrategy = null;
        }
    }

    /**
     * Merges into the set without clearing it. Repeated loads add nothing twice because the set
     * drops duplicates.
     */
    @Override
    public void load() {
        LinkedHashSet<String> packageNames =
                LauncherModel.getInstance().getConfigStore().getIgnoredPackages();
        ignoredPackages.addAll(packageNames);
    }

    @Override
    public void save() {
        List<String> list = new ArrayList<>();
        list.addAll(ignoredPackages);
    }

    private void initDefaults() {
    }

    @Override
    public void release() {
    }

    /**
     * Packages go into the in-memory set first and are then added to the config store one by one.
     */
    private void addToAccessibilityIgnore(List<RunningAppInfo> processes) {
        if (processes.size() == 0) {
            return;
        }
        for (RunningAppInfo process : processes) {
            AppLog.debug(TAG, "add to accessibility ignore list: " + process.packageName);
            ignoredPackages.add(process.packageName);
        }
        for (RunningAppInfo process : processes) {
            LauncherModel.getInstance().getConfigStore().addIgnoredPackage(process.packageName);
        }
    }

    public void onBoostStopped() {
    }

    private void log(String msg) {
    }

    public void recordBoostedApp(RunningAppInfo app) {
        log("成功使用辅助功能加速处理应用: " + app.label + "(" + app.packageName + ")");
        boostedApps.add(app);
    }

    /**
     * Starts monitoring 3 seconds later on the main handler, watching the apps collected by
     * recordBoostedApp.
     */
    public void scheduleBoost() {
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAppMonitor();
            }
        }, 3000);
    }

    /**
     * The first result detaches the listener and stops the monitor before the lists change.
     * Restarted apps go into the ignore list, so canBoost rejects them afterwards.
     */
    private void startAppMonitor() {
        final AppMonitor monitor = new AppMonitor(context);
        monitor.setListener(new AppMonitor.ResultListener() {
            @Override
            public void onResult(List<RunningAppInfo> apps) {
                monitor.setListener(null);
                monitor.stop();
                boostedApps.clear();
                addToAccessibilityIgnore(apps);
            }
        });
        monitor.start(boostedApps);
    }

    public boolean canBoost(RunningAppInfo app) {
        return isRunnable(app)
                && !ignoredPackages.contains(app.packageName);
    }

    public boolean isBoostSupported(RunningAppInfo app) {
        return isRunnable(app);
    }

    /**
     * canBoost already implies isRunnable, so this result always equals isBoostSupported.
     */
    public boolean isEligibleForBoost(RunningAppInfo app) {
        return canBoost(app) || isBoostSupported(app);
    }

    /**
     * An enabled app needs both running services and a launchable flag. A disabled app needs only
     * running services.
     */
    private boolean isRunnable(RunningAppInfo target) {
        return target.enabled ?
                target.hasRunningServices() && target.isLaunchable :
                target.hasRunningServices();
    }

    public void setPendingMode(int mode) {
        pendingMode = mode;
    }

    int getPendingMode() {
        return this.pendingMode;
    }

    /**
     * Any value other than the three MODE constants throws IllegalArgumentException.
     */
    public static BoostStrategy createBoostStrategy(Context ctx, int mode) {
        switch (mode) {
            case MODE_NORMAL:
                return new NormalBoostStrategy(ctx);
            case MODE_ACCESSIBILITY:
                return new AccessibilityBoostStrategy(ctx);
            case MODE_ROOT:
                return new RootBoostStrategy(ctx);
        }
        throw new IllegalArgumentException("new boost mode: " + mode + " ?");
    }

    public void createPowerBoostShortcut() {
    }

    public boolean canCreateShortcut() {
        return false;
    }

    /**
     * True within 90 seconds of the stored boost time. When no time is stored, the default of 0
     * makes this false.
     */
    public boolean isRecentlyBoosted() {
        return System.currentTimeMillis() - getLastBoostTime() <
                90000L;
    }

    private long getLastBoostTime() {
        return Prefs.getInstance().get("key_boost_time", 0L);
    }

    public void setLastBoostMode(int mode) {
        Prefs.getInstance().put("key_last_boost_mode", mode);
    }

    /**
     * Returns 0 when nothing is stored, and 0 matches none of the MODE constants.
     */
    public int getLastBoostMode() {
        return Prefs.getInstance().get("key_last_boost_mode", 0);
    }

    public boolean wasAccessibilityBoost() {
        return getLastBoostMode() == MODE_ACCESSIBILITY;
    }

    public boolean wasRootBoost() {
        return getLastBoostMode() == MODE_ROOT;
    }

    /**
     * An app may be boosted only if it is not flagged ignored, is not a music app that is playing,
     * and is not in protectedPackages.
     */
    public boolean isAllowedToBoost(RunningAppInfo process) {
        return !process.isIgnored && !isMusicAppPlaying(process) && !isProtected(process);
    }

    private boolean isProtected(RunningAppInfo process) {
        return protectedPackages.contains(process.packageName);
    }

    /**
     * Checked only while some audio is active. The app then counts if its package is listed, or if
     * any of its services has a player-like class name.
     */
    private boolean isMusicAppPlaying(RunningAppInfo app) {
        if (!audioManager.isMusicActive()) {
            return false;
        }
        if (musicPackages.contains(app.packageName)) {
            return true;
        }
        for (ComponentName service : app.services) {
            if (isPlayerComponent(service)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is a case-insensitive substring match. ".PlaybackService" matches, and so does
     * ".DisplayService", because "displayservice" contains "play".
     */
    private boolean isPlayerComponent(ComponentName componentName) {
        String shortClassName = componentName.getShortClassName().toLowerCase(Locale.US);
        final String[] compomentNames = new String[]{
                "music", "player", "playback", "play", "media", "song",
        };
        for (int i = 0; i < compomentNames.length; i++) {
            String s = compomentNames[i];
            if (shortClassName.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null input yields an empty list, and allowed entries keep their order.
     */
    public List<RunningAppInfo> filterAllowed(List<RunningAppInfo> newServices) {
        List<RunningAppInfo> result = new ArrayList<>();
        if (newServices != null) {
            for (RunningAppInfo p : newServices) {
                if (isAllowedToBoost(p)) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    /**
     * The flag is written only after the create call, so automatic creation happens at most once
     * per stored prefs.
     */
    public void checkAutoCreateShortcut() {
        if (!canCreateShortcut()) {
            return;
        }
        if (!Prefs.getInstance().get("key_has_auto_create_power_boost_shortcut",
                false)) {
            createPowerBoostShortcut();
            Prefs.getInstance().put("key_has_auto_create_power_boost_shortcut",
                    true);
        }
    }
}
