/*
 * Tracks a usage record per package and sorts app lists into named groups by how recently or how
 * importantly they were used. On construction it loads stored records on a background task. When
 * the load finishes, it replaces the in-memory list and map and starts a timer that, after 2
 * seconds and then every 15 seconds, bumps the record of each package in a fetched list and writes
 * it to the store. groupByFrequency uses first-run grouping during the first three days after its
 * first call, and afterwards groups by days since last use. EventBus events for added and removed
 * packages keep the map in step, and saveAllUsage writes flagged records back.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alterel.booster.AppApplication;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

public final class FrequencyManager {

    //开始扫描间隔
    public static final long CHECK_INTERVAL_MS = 2000L;
    //扫描间隔
    public static final int USAGE_BOOST_MS = 15000;
    //三天
    public static final int RARE_WEEK_DAYS = 3;

    public static final int RARE_MONTH_DAYS = 7;

    public static final int RARE_DAYS_MIN = 30;

    public static final String START_TIME_KEY = "start_time";
    private static final String TAG = "FrequencyManager";
    private static FrequencyManager instance;
    /**
     * Filled only by the load task; the map below is the lookup used everywhere else.
     */
    private final List<AppState> usageRecordList;

    private String lastSource = "";
    /**
     * Wrapped with Collections.synchronizedMap because the timer thread writes while the main
     * thread reads and groups. Single calls are atomic, but check-then-put and iteration still
     * need synchronized(usageRecordMap), as persistUsage and saveAllUsage do.
     */
    private final Map<String, AppState> usageRecordMap;
    private final Context context;
    private final Preferences prefs;
    private final ActivityManager activityManager;
    private final AppLaunchDao usageStore;

    /**
     * Written by the package-changed event on the main thread and read by the timer task on its
     * own thread.
     */
    private String activePackage = "";

    private LoadUsageTask loadTask;
    private UsageCheckTask checkTask;
    private Timer                  timer;

    public FrequencyManager(final Context context) {
        usageRecordList = new ArrayList<>();
        usageRecordMap = Collections.synchronizedMap(new HashMap<String, AppState>());
        this.context = context;
        prefs = Preferences.open(AppApplication.getAppContext(), "frequency",
                Context.MODE_PRIVATE);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        usageStore = LauncherModel.getInstance().getConfigStore().getNotificationStore();
        // Loading is started before EventBus registration, so events can arrive while the stored
        // records are still being read.
        startLoading();
        EventBus.getDefault().register(this);
    }

    /**
     * Lazy singleton: the context passed on the first call is the one kept, and contexts passed
     * later are ignored.
     */
    public static FrequencyManager getInstance(Context context) {
        if(instance == null) {
            instance = new FrequencyManager(context);
        }

        return instance;
    }

    /**
     * Marks each item according to whether its package is in the given set, then gives every item
     * a record. A missing record is created stamped with the current time, so that app counts as
     * just used. Items in the set, or used within 3 days, are common; 4–7 days go to the three-day
     * group, 8–30 to the week group, and over 30 to the month group. For example, a last use 10
     * days ago outside the set gives daysSince 10, so the item lands in the group labelled with
     * "7". Groups are returned oldest first and common last, and empty groups are left out.
     */
    public List<AppGroup> groupByUsage(List<AppItem> items, Set<String> packages) {
        ArrayList<AppItem> commonItems = new ArrayList<>();
        ArrayList<AppItem> rareThreeDayItems = new ArrayList<>();
        ArrayList<AppItem> rareWeekItems = new ArrayList<>();
        ArrayList<AppItem> rareMonthItems = new ArrayList<>();
        for(AppItem appItem : items) {
            String pkgName = appItem.getPackageName();
            AppState state = usageRecordMap.get(pkgName);
            if(packages.contains(pkgName)) {
                appItem.getAppInfo().setMarked(true);
            } else {
                appItem.getAppInfo().setMarked(false);
            }

            if(state == null) {
                state = new AppState(pkgName, 0, System.currentTimeMillis(), 0);
                usageRecordMap.put(pkgName, state);
            }

            appItem.setBackup(state);
            if(state != null && daysSince(state.getLastUsedTime()) > 3 && !packages.contains(pkgName)) {
                if(state != null && daysSince(state.getLastUsedTime()) <= 7) {
                    rareThreeDayItems.add(appItem);
                } else if(state != null && daysSince(state.getLastUsedTime()) <= 30) {
                    rareWeekItems.add(appItem);
                } else if(state != null && daysSince(state.getLastUsedTime()) > 30) {
                    rareMonthItems.add(appItem);
                }
            } else {
                commonItems.add(appItem);
            }
        }

        ArrayList<AppGroup> groups = new ArrayList<>();
        if(!rareMonthItems.isEmpty()) {
            sortItems(rareMonthItems);
            AppGroup monthGroup = new AppGroup(rareMonthItems);
            monthGroup.setName(this.context.getString(R.string.app_manager_use_rare_month));
            groups.add(monthGroup);
        }

        if(!rareWeekItems.isEmpty()) {
            this.sortItems(rareWeekItems);
            AppGroup weekGroup = new AppGroup(rareWeekItems);
            weekGroup.setName(this.context.getString(R.string.app_manager_use_rare_days, new Object[]{"7"}));
            groups.add(weekGroup);
        }

        if(!rareThreeDayItems.isEmpty()) {
            this.sortItems(rareThreeDayItems);
            AppGroup threeDayGroup = new AppGroup(rareThreeDayItems);
            threeDayGroup.setName(this.context.getString(R.string.app_manager_use_rare_days, new Object[]{"3"}));
            groups.add(threeDayGroup);
        }

        if(!commonItems.isEmpty()) {
            this.sortItems(commonItems);
            AppGroup commonGroup = new AppGroup(commonItems);
            commonGroup.setName(this.context.getString(R.string.app_manager_use_commonly));
            groups.add(commonGroup);
        }
        return groups;
    }

    /**
     * A missing record is created locked, which forces its item into the common group on this
     * call, and the lock is then cleared. An item goes to the rare group only when its record has
     * importance 0, is unlocked and its package is not in the set. Every other item is common, and
     * any lock it carries is cleared once it has been seen. Common comes first here, the reverse
     * of groupByUsage's order.
     */
    public List<AppGroup> groupByFirstRun(List<AppItem> items, Set<String> packages) {
        ArrayList<AppItem> commonItems = new ArrayList<>();
        ArrayList<AppItem> rareItems = new ArrayList<>();
        for(AppItem appItem : items) {
            String pkgName = appItem.getPackageName();
            AppState state = usageRecordMap.get(pkgName);
            if(packages.contains(pkgName)) {
                appItem.getAppInfo().setMarked(true);
            } else {
                appItem.getAppInfo().setMarked(false);
            }

            if(state == null) {
                state = new AppState(pkgName, 0, System.currentTimeMillis(), 1);
                state.setLocked(true);
                usageRecordMap.put(pkgName, state);
            }

            appItem.setBackup(state);
            if(state != null && state.getImportance() == 0 && !state.isLocked() && !packages.contains(pkgName)) {
                rareItems.add(appItem);
            } else {
                commonItems.add(appItem);
                if(state != null && state.isLocked()) {
                    state.setLocked(false);
                }
            }
        }

        ArrayList<AppGroup> groups = new ArrayList<>();
        if(!commonItems.isEmpty()) {
            this.sortItems(commonItems);
            AppGroup commonGroup = new AppGroup(commonItems);
            commonGroup.setName(this.context.getString(R.string.app_manager_use_commonly));
            groups.add(commonGroup);
        }

        if(!rareItems.isEmpty()) {
            this.sortItems(rareItems);
            AppGroup rareGroup = new AppGroup(rareItems);
            rareGroup.setName(this.context.getString(R.string.app_manager_use_rare));
            groups.add(rareGroup);
        }
        return groups;
    }

    /**
     * The scheme switches once the three-day start window has passed; before that, first-run
     * grouping applies.
     */
    public List<AppGroup> groupByFrequency(List<AppItem> items, Set<String> packages) {
        return !this.isPastStartWindow()?this.groupByFirstRun(items, packages):this.groupByUsage(items, packages);
    }

    /**
     * Stores the current time under "start_time" on the first call, so the window counts from the
     * first grouping request. 259200000 ms is 3 × 86,400,000 ms, i.e. three days; the getLong
     * default of now applies only if the key is still absent.
     */
    private boolean isPastStartWindow() {
        if(!this.prefs.contains("start_time")) {
            this.prefs.putLong("start_time", System.currentTimeMillis());
            this.prefs.apply();
        }

        long startTime = this.prefs.getLong("start_time", System.currentTimeMillis());
        return System.currentTimeMillis() - startTime > 259200000L;
    }

    /**
     * Each group is sorted on its own with the same comparator; items are never compared across
     * groups.
     */
    private void sortItems(List<AppItem> items) {
        Collections.sort(items, new BackupTimeComparator());
    }

    /**
     * Requires the package to already be in the map. It refreshes the last-used time, adds 15000
     * to importance and sets the flag that saveAllUsage checks before writing a record.
     */
    private void markActive(String pkgName) {
        AppState state = usageRecordMap.get(pkgName);
        state.setLastUsedTime(System.currentTimeMillis());
        state.setImportance(state.getImportance() + 15000);
        state.setSystemApp(true);
    }

    /**
     * For a known package this counts one more use; otherwise it creates a record with priority 1
     * and importance 15000. Either way the flag saveAllUsage checks is set.
     */
    private void recordUsage(String pkgName) {
        AppState state = usageRecordMap.get(pkgName);
        if(state != null) {
            state.setPriority(state.getPriority() + 1);
            state.setLastUsedTime(System.currentTimeMillis());
            state.setSystemApp(true);
        } else {
            state = new AppState();
            state.setPackageName(pkgName);
            state.setPriority(1);
            state.setLastUsedTime(System.currentTimeMillis());
            state.setImportance(15000);
            state.setSystemApp(true);
            usageRecordMap.put(pkgName, state);
        }


    }

    /**
     * Called from the timer thread for each listed package on every tick. The lookup and insert
     * share one lock, so a main-thread insert for the same package cannot interleave; the field
     * updates and the store write run outside the lock. Each call adds 15000 to importance, so a
     * package listed on every 15-second tick gains 60000 per minute. Records created here start
     * locked and do not get the flag saveAllUsage checks.
     */
    private void persistUsage(String pkgName) {
        AppState state;
        synchronized (usageRecordMap) {
            state = usageRecordMap.get(pkgName);
            if(state == null) {
                state = new AppState();
                state.setPackageName(pkgName);
                state.setLocked(true);
                usageRecordMap.put(pkgName, state);
            }
        }
        state.setLastUsedTime(System.currentTimeMillis());
        state.setImportance(state.getImportance() + 15000);
        this.usageStore.saveLaunchRecord(state);
    }

    public void startLoading() {
        // cancelLoading always leaves loadTask null, so each call abandons any running load and
        // starts a fresh one.
        this.cancelLoading();
        if(this.loadTask == null) {
            this.loadTask = new LoadUsageTask();
            this.loadTask.execute(new String[0]);
        }

    }

    public void cancelLoading() {
        if(loadTask != null) {
            // cancel(true) may interrupt the background query; a cancelled AsyncTask skips
            // onPostExecute, so a cancelled load neither replaces the map nor starts the timer.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void startTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are stopped and then
        // recreated. The first check runs after CHECK_INTERVAL_MS (2 s), then repeats with a fixed
        // delay of USAGE_BOOST_MS (15 s).
        this.stopTimer();
        if(this.checkTask == null) {
            this.checkTask = new UsageCheckTask();
        }

        if(this.timer == null) {
            this.timer = new Timer();
        }

        this.timer.schedule(this.checkTask, CHECK_INTERVAL_MS, USAGE_BOOST_MS);
    }

    public void stopTimer() {
        if(this.checkTask != null) {
            this.checkTask.cancel();
            this.checkTask = null;
        }

        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(AppAddedEvent event) {
        String pkgName = event.getPackageSize().getPackageName();
        // A newly added package gets a fresh locked record that replaces any existing one, so
        // first-run grouping places it in the common group once.
        AppState state = new AppState(pkgName, 0, System.currentTimeMillis(), 1);
        state.setLocked(true);
        //更新时间
        this.usageRecordMap.put(pkgName, state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PackageNameHolder event) {
        String pkgName = event.getPackageName();
        // Only the in-memory record is dropped here; the store is not touched.
        usageRecordMap.remove(pkgName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PackageChangedEvent event) {
        activePackage = event.getPackageName();
    }

    /**
     * Iterating a synchronizedMap requires holding its lock, otherwise a concurrent put from the
     * timer thread could throw ConcurrentModificationException. Only records whose flag was set by
     * markActive or recordUsage are written.
     */
    public void saveAllUsage() {
        synchronized (this.usageRecordMap) {
            Iterator iterator = this.usageRecordMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String,AppState> entry = (Map.Entry)iterator.next();
                if(entry.getValue().isSystemApp()) {
                    this.usageStore.saveLaunchRecord(entry.getValue());
                }
            }
        }
    }

    public void release() {
        this.cancelLoading();
        this.stopTimer();
    }

    /**
     * doInBackground runs the query off the main thread, and onPostExecute runs on the main
     * thread, so the collections are replaced there.
     */
    final class LoadUsageTask extends AsyncTask<String,Object,List<AppState>> {

        @Override
        protected List<AppState> doInBackground(String... params) {
            return this.loadRecords(params);
        }

        @Override
        protected void onPostExecute(List<AppState> records) {
            this.applyRecords(records);
        }

        protected List<AppState> loadRecords(String... params) {
            return AppLaunchStats.getInstance(FrequencyManager.this.context).queryAll();
        }

        /**
         * Both collections are cleared first, so any records created by grouping or events before
         * the load finished are replaced by the stored ones. If two stored records share a package
         * name, the later one in the list wins in the map. Starting the timer only here means
         * usage checks begin after the stored data is in memory.
         */
        protected void applyRecords(List<AppState> records) {
            usageRecordList.clear();
            usageRecordMap.clear();
            usageRecordList.addAll(records);

            AppState state;
            // The put sits in the loop's update clause, which runs after each next(), so every
            // record is mapped by its own package name.
            for(Iterator iterator = usageRecordList.iterator(); iterator.hasNext(); usageRecordMap.put(state.getPackageName(), state)) {
                state = (AppState)iterator.next();
            }

            startTimer();
        }
    }

    /**
     * Runs on the Timer's background thread, not the main thread, which is why persistUsage locks
     * the map.
     */
    final class UsageCheckTask extends TimerTask {

        @Override
        public void run() {
            if(TextUtils.isEmpty(activePackage) && "invalid_package_name".equals(FrequencyManager.this.activePackage)) {
                return;
            }
            List<String> packageNames = ApkUtil.getPackageNames(context, true);
            Iterator iterator = packageNames.iterator();
            while(iterator.hasNext()) {
                String packageName = (String)iterator.next();
                persistUsage(packageName);
            }

        }
    }

    public static int daysSince(long time) {
        // Divides the absolute gap by 86,400,000 ms per day and rounds up, so any part-day counts
        // as a whole day. For example, 36 hours gives 1.5, which becomes 2, and a gap of 0 gives
        // 0. A future time counts the same as an equal gap in the past.
        return (int)Math.ceil(Math.abs(System.currentTimeMillis() - time) / 8.64E7F);
    }
}
