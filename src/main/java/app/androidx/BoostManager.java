/*
 * Applies the boost rules and drives a boost. loadApps and optimize fill apps from
 * ProcessManager.getRunningApps, filter them with filterAllowed and attach service info, then
 * report the list and its memory sum to the listener. startBoost hands apps to a new strategy;
 * when that strategy's onFinish posts ItemBag, finishBoost clears the list and calls onFinished.
 * For accessibility runs, recordBoostedApp collects apps and scheduleBoost starts an AppMonitor 3
 * s later. Apps it finds running again go to the ignore list that canBoost checks. A load must be
 * done before startBoost.
 */
package app.androidx;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide singleton. getInstance returns null until init has run. Besides the boost rules it
 * keeps the list of boostable running apps, loads it off the main thread and starts one boost task
 * over it. Results go to a single BoostListener.
 */
public final class BoostManager extends BaseManager {
    public static final int MODE_NORMAL = 1;
    public static final int MODE_ACCESSIBILITY = 2;
    public static final int MODE_ROOT = 3;
    private static final String TAG = "BoostManager";
    private static final String BOOSTER_TAG = "FloatWindowBooster";
    /**
     * Replaced on each init.
     */
    private static BoostManager instance;

    private int mode = MODE_NORMAL;

    /**
     * Package names canBoost rejects; filled by load and addToAccessibilityIgnore, with duplicates
     * dropped.
     */
    private final LinkedHashSet<String> ignoredPackages = new LinkedHashSet<>();
    /**
     * Apps recorded by recordBoostedApp, watched by the monitor and cleared when it reports.
     */
    private final List<RunningAppInfo> boostedApps = new ArrayList<>();
    private int pendingMode = MODE_NORMAL;

    private final AudioManager audioManager;
    /**
     * Counted as playing whenever any music is active, whatever their services.
     */
    private final List<String> musicPackages = new ArrayList<>();
    /**
     * Packages isAllowedToBoost always excludes.
     */
    private final List<String> protectedPackages = new ArrayList<>();

    private BoostStrategy boostStrategy;
    private BoostSession boostStats;
    private Context context;
    private ProcessManager processManager;
    private final Random random = new Random(System.currentTimeMillis());

    /**
     * True from startBoost until finishBoost; while set, loadApps reports the current list instead
     * of reloading.
     */
    private boolean boosting = false;
    private boolean loading = false;
    /**
     * The list handed to strategies; they copy it in start, so clearing it in finishBoost does not
     * touch a running strategy.
     */
    private final List<RunningAppInfo> apps = new ArrayList<RunningAppInfo>();

    private boolean singleBoost = false;

    private BoostListener listener;

    private BoostManager(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        initMusicPackages();
        initDefaults();
        this.processManager = ProcessManager.getInstance(this.context);
        // Registers for ItemBag events.
        EventBus.getDefault().register(this);
    }

    private void initMusicPackages() {
        musicPackages.add("com.sds.android.ttpod");
    }

    public static void init(Context context) {
        if (instance != null) {
            // The old instance stops receiving ItemBag, so only the newest one finishes boosts.
            EventBus.getDefault().unregister(instance);
        }
        instance = new BoostManager(context);
    }

    public static BoostManager getInstance() {
        return instance;
    }

    /**
     * Starts LauncherModel's background load, which loads this manager's ignore list too.
     */
    public void start() {
        LauncherModel.getInstance().startLoading();
    }

    public int getMode() {
        return mode;
    }

    public BoostStrategy getBoostStrategy() {
        // Builds a new strategy on each call; the running one is held in boostStrategy.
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
     * The argument is not read and mode always ends as MODE_NORMAL, so restartBoost and
     * getBoostStrategy give a NormalBoostStrategy.
     */
    public void applyMode(boolean pending) {
        if (MODE_NORMAL != mode) {
            mode = MODE_NORMAL;
        }
        logMode(mode);
    }

    private void logMode(int mode) {
        String modeStr = null;
        // Unknown modes are logged as null.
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
        DebugLog.debug(TAG, "Current Boost Mode: " + modeStr);
    }

    public void setBoostStrategy(BoostStrategy boostStrategy) {
        if (this.boostStrategy == boostStrategy) {
            return;
        }
        // The old strategy's stop calls clearBoostStrategy, which empties the field before the new
        // one is stored.
        if (this.boostStrategy != null) {
            this.boostStrategy.stop();
        }
        this.boostStrategy = boostStrategy;
    }

    void clearBoostStrategy(BoostStrategy boostStrategy) {
        // Identity check, so a strategy that finishes late cannot clear a newer one.
        if (this.boostStrategy == boostStrategy) {
            this.boostStrategy = null;
        }
    }

    @Override
    public void load() {
        LinkedHashSet<String> packageNames =
                LauncherModel.getInstance().getConfigStore().getIgnoreList();
        // Merges into the set; existing entries are kept and none are removed.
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
     * Adds each package to the in-memory set and to LauncherModel's config store, from which load
     * reads the ignore list. An empty list does nothing.
     */
    private void addToAccessibilityIgnore(List<RunningAppInfo> processes) {
        if (processes.size() == 0) {
            return;
        }
        for (RunningAppInfo process : processes) {
            DebugLog.debug(TAG, "add to accessibility ignore list: " + process.packageName);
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
        // Duplicates are kept; the monitor matches by package name.
        boostedApps.add(app);
    }

    public void scheduleBoost() {
        // Waits 3000 ms on the main handler before watching the recorded apps.
        MainHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAppMonitor();
            }
        }, 3000);
    }

    private void startAppMonitor() {
        final AppMonitor monitor = new AppMonitor(context);
        // The monitor publishes every second, even an empty match, so this runs on the first poll.
        // It stops the monitor, clears the recorded apps and ignores those found running at that
        // moment. Example: recorded A and B with only B running puts B on the ignore list and
        // leaves A off.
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

    /**
     * Requires isRunnable and a package that is not on the ignore list.
     */
    public boolean canBoost(RunningAppInfo app) {
        return isRunnable(app)
                && !ignoredPackages.contains(app.packageName);
    }

    public boolean isBoostSupported(RunningAppInfo app) {
        return isRunnable(app);
    }

    /**
     * Since canBoost implies isRunnable, this equals isBoostSupported.
     */
    public boolean isEligibleForBoost(RunningAppInfo app) {
        return canBoost(app) || isBoostSupported(app);
    }

    private boolean isRunnable(RunningAppInfo target) {
        // Enabled apps need running services and isLaunchable; disabled ones need only running
        // services.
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

    public static BoostStrategy createBoostStrategy(Context ctx, int mode) {
        switch (mode) {
            case MODE_NORMAL:
                return new NormalBoostStrategy(ctx);
            case MODE_ACCESSIBILITY:
                return new AccessibilityBoostStrategy(ctx);
            case MODE_ROOT:
                return new RootBoostStrategy(ctx);
        }
        // Any value other than 1, 2 or 3 throws.
        throw new IllegalArgumentException("new boost mode: " + mode + " ?");
    }

    public void createPowerBoostShortcut() {
    }

    public boolean canCreateShortcut() {
        return false;
    }

    public boolean isRecentlyBoosted() {
        // True within 90000 ms of the time stored under key_boost_time; with no stored time, the
        // default 0 gives false.
        return System.currentTimeMillis() - getLastBoostTime() <
                90000L;
    }

    private long getLastBoostTime() {
        return Prefs.getInstance().get("key_boost_time", 0L);
    }

    public void setLastBoostMode(int mode) {
        // Called from BaseBoostStrategy.start.
        Prefs.getInstance().put("key_last_boost_mode", mode);
    }

    public int getLastBoostMode() {
        return Prefs.getInstance().get("key_last_boost_mode", 0);
    }

    public boolean wasAccessibilityBoost() {
        return getLastBoostMode() == MODE_ACCESSIBILITY;
    }

    public boolean wasRootBoost() {
        return getLastBoostMode() == MODE_ROOT;
    }

    public boolean isAllowedToBoost(RunningAppInfo process) {
        // All three checks must pass.
        return !process.isIgnored && !isMusicAppPlaying(process) && !isProtected(process);
    }

    private boolean isProtected(RunningAppInfo process) {
        return protectedPackages.contains(process.packageName);
    }

    private boolean isMusicAppPlaying(RunningAppInfo app) {
        // Nothing counts as playing while no music is active.
        if (!audioManager.isMusicActive()) {
            return false;
        }
        if (musicPackages.contains(app.packageName)) {
            return true;
        }
        // Otherwise, any service whose class name looks like a player marks the app as playing.
        for (ComponentName service : app.services) {
            if (isPlayerComponent(service)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPlayerComponent(ComponentName componentName) {
        // Substring match on the lowercased short class name: .PlaybackService becomes
        // .playbackservice, which contains playback.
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
     * Builds a new list; null gives an empty one and the input is left unchanged.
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

    public void checkAutoCreateShortcut() {
        // Creates the shortcut at most once, guarded by a pref flag, and only when
        // canCreateShortcut allows it.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemBag event) {
        finishBoost();
    }

    public void setSingleBoost(boolean isSingle) {
        this.singleBoost = isSingle;
    }

    /**
     * 加载可加速的进程列表，跳过 ignoreList 中的应用。
     */
    public void loadApps(final List<String> ignoreList) {
        // A load in flight takes precedence; its onPostExecute serves this caller through the
        // current listener.
        if (loading) {
            return;
        }

        // While boosting, the current list is reported again without a new load.
        if (boosting) {
            this.notifyAppsLoaded(apps);
            this.notifyBoostedSize(this.sumMemory(apps));
            return;
        }

        apps.clear();

        new AsyncTask<Void, Void, List<RunningAppInfo>>() {
            @Override
            protected List<RunningAppInfo> doInBackground(Void... params) {
                final List<RunningAppInfo> result = processManager.getRunningApps();
                List<RunningAppInfo> allowed_list = filterAllowed(result);
                if (ignoreList != null) {
                    for (Iterator<RunningAppInfo> iterator_all_app = allowed_list.iterator(); iterator_all_app.hasNext();) {
                        RunningAppInfo app_info = iterator_all_app.next();
                        for (String ignore_app_name : ignoreList) {
                            // Ignored apps are matched by label, not package name.
                            if (app_info.label.equals(ignore_app_name)) {
                                iterator_all_app.remove();
                                break;
                            }
                        }
                    }
                }

                return ProcessManager.attachServiceInfo(context, allowed_list);
            }

            @Override
            protected void onPostExecute(List<RunningAppInfo> boostable) {
                // Runs on the main thread after doInBackground, so apps changes only there.
                loading = false;

                apps.addAll(boostable);

                notifyAppsLoaded(apps);
                notifyBoostedSize(sumMemory(apps));
            }
        }.execute();

        // Set after execute returns; onPostExecute is posted to the main thread, so it cannot run
        // before this line.
        loading = true;
    }

    public void loadApps() {
        loadApps(null);
    }

    public boolean isLoadDone() {
        return !this.loading;
    }

    // 开始清理进程
    public void startBoost() {
        if (!isLoadDone()) {
            // Callers must wait for isLoadDone.
            throw new IllegalStateException("should not call this if isLoadRunningAppsDone() isn't true");
        }

        DebugLog.debug(BOOSTER_TAG, "startBoost->mIsProcessingBoost: " + boosting);
        if (boosting) {
            return;
        }

        if (apps.size() > 0) {
            BoostStrategy boostTask;
            if (singleBoost) {
                // 1 is MODE_NORMAL.
                boostTask = createBoostStrategy(context, 1);
            } else {
                boostTask = restartBoost();
            }
            // Cleaning is turned off only for the accessibility strategy.
            boostTask.setCleanEnabled(!AccessibilityBoostStrategy.class.isInstance(boostTask));

            // Set before start. When called on the main thread, NormalBoostStrategy finishes
            // inside start and ItemBag reaches finishBoost at once, which must find this flag set
            // and clear it.
            boosting = true;
            boostTask.start(apps);
        } else {
            // With nothing to boost, onFinished is reported at once.
            finishBoost();
        }
    }

    /**
     * Sum of each app's memory field; 0 for an empty list.
     */
    private long sumMemory(final List<RunningAppInfo> apps) {
        long result = 0L;
        for (final RunningAppInfo app : apps) {
            result += app.memory;
        }

        return result;
    }

    private void finishBoost() {
        boosting = false;
        apps.clear();
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * Without a listener, nothing is reported and no random value is drawn.
     */
    private void notifyBoostedSize(long size) {
        if (listener != null) {
            DebugLog.debug(BOOSTER_TAG, "notifyOnAllBoostedRamSize: " + size);

            // 超过 50 * 1024 时乘以 0.4~0.6 之间的随机系数
            if (size > 50 * 1024) {
                // nextInt(200) gives 0 to 199, so the factor runs from 0.4 to 0.599. Example: size
                // 100000 with seed 50 gives 0.45 and 45000. Sizes up to 51200 are left as they
                // are.
                int seed = random.nextInt(200);
                float percent = seed / 1000.0f;
                float factor = 0.4f + percent;
                // The compound assignment truncates the float product back to a long.
                size *= factor;
            }
            listener.onBoostedSize(size);
        }
    }

    private void notifyAppsLoaded(List<RunningAppInfo> apps) {
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    public void setListener(BoostListener listener) {
        this.listener = listener;
    }

    /**
     * onAppsLoaded and onBoostedSize follow each load, in that order; onFinished follows each
     * boost.
     */
    public interface BoostListener {
        void onAppsLoaded(final List<RunningAppInfo> apps);

        void onBoostedSize(final long size);

        void onFinished();
    }

    /**
     * Used memory in percent. For 90 s after a boost the available figure is the raised one that
     * BoostProtector keeps.
     */
    public int getProgress() {
        float availRatio = processManager.computeUsageRatio(processManager.getAvailableMemory(),
                processManager.getTotalMemory());
        // Example: an available ratio of 0.35 gives 65.
        return Math.round((1 - availRatio) * 100);
    }

    /**
     * One-tap boost: loads the boostable running apps, boosts them, and has BoostProtector keep the
     * available-memory figure raised by the boosted size for the next 90 s. The apps are loaded on
     * the caller's thread, so getProgress gives the lowered figure when this returns; only while
     * another load or a boost is pending does it go through loadApps.
     */
    public void optimize(Context context, boolean singleBoost) {
        final BoostProtector protector = BoostProtector.getInstance();
        // Must come before recordBoostMemory in onBoostedSize so the saved available figure is
        // current.
        protector.updateAvailMemory(processManager.queryAvailableMemory(false));
        setSingleBoost(singleBoost);
        // Replaces any listener set before.
        setListener(new BoostListener() {
            @Override
            public void onAppsLoaded(List<RunningAppInfo> apps) {
            }

            // Reported right after the load; the boost starts once the size is recorded.
            @Override
            public void onBoostedSize(long size) {
                protector.recordBoostMemory(size);
                // On the direct path below, loading is false, so startBoost's load check passes.
                startBoost();
            }

            @Override
            public void onFinished() {
            }
        });
        // While a boost runs, loadApps reports again and startBoost returns at once; while a load
        // is in flight, its result reaches this listener.
        if (loading || boosting) {
            loadApps();
            return;
        }
        apps.clear();
        // Same pipeline as loadApps but without the label filter.
        apps.addAll(ProcessManager.attachServiceInfo(context, filterAllowed(processManager.getRunningApps())));
        notifyAppsLoaded(apps);
        notifyBoostedSize(sumMemory(apps));
    }
}
