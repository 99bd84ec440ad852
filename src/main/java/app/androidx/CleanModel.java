/*
 * Scans storage and running apps for junk and deletes what the user keeps selected, with results
 * kept in a static list of category groups that outlives any one CleanModel. startScan builds one
 * empty group per category, sets SCAN_ING, registers on the event bus and starts a thread for
 * scanStorage; the system-cache and ad results arrive through the JunkType subscriber instead.
 * Every result goes through publish, which fills its group on the main thread; after the last
 * expected category it unregisters and posts a ResidueState. startClean gathers the selected rows
 * and sub-items, clean deletes them on its own thread while posting progress, and onCleanFinished
 * takes them out of the groups and reposts sizes. The scan and clean state lives in
 * CleanEventManager, and current, stopped and cleaned decide which posted work still counts.
 */
package app.androidx;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.booster.clean.scan.app.GroupSelectBox;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The junk scan and clean behind the clean screen. The storage walk runs on its own thread and
 * each category's result is handed to the main thread, which fills the category's group, its
 * sizes and the scan state; cleaning deletes the selected entries the same way.
 */
public final class CleanModel implements ScanListener {
    /**
     * TAG also names the scan and clean threads.
     */
    private static final String TAG = "CleanModel";
    /**
     * Files from this size on are big files.
     */
    private static final long BIG_FILE_SIZE = 10 * 1024 * 1024L;
    /**
     * Compared against the lowercased extension in walk, and checked before the APK and size
     * tests.
     */
    private static final String[] TEMP_EXTENSIONS = {"tmp", "temp", "log"};
    /**
     * Per-app folders of the shared storage: a package's folder there is a residue once the
     * package is gone.
     */
    private static final String[] APP_FOLDERS = {"Android/data", "Android/obb", "Android/media"};

    /**
     * Static, so a new model sees the last scan's results; publish fills the groups on the main
     * thread.
     */
    private static final List<CleanGroup> groups = new ArrayList<>();
    /**
     * The model whose scan is live; when a newer model calls startScan, isStopped turns true for
     * this one's threads and posted results.
     */
    private static CleanModel current;
    /**
     * Set by onCleanFinished and cleared by startScan; prepareClean reads it so a finished clean's
     * state is not replaced by SCAN_FINISH.
     */
    private static boolean cleaned;
    /**
     * Created on the first deep scan and then kept across scans; resetData resets it.
     */
    private static DeepScanController deepScanner;

    private final Activity activity;
    private final Context context;
    private final CleanMainView view;
    /**
     * Shared singleton: the scan and clean state read here is the same for every model.
     */
    private final CleanEventManager events = CleanEventManager.getInstance();
    /**
     * Main-looper handler; all results, progress and finish steps from the worker threads go
     * through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the main thread writes it and the scan and clean threads read it.
     */
    private volatile boolean stopped;

    public CleanModel(Activity activity, CleanMainView view) {
        this.activity = activity;
        // Scan and clean work use the application context; the activity is used only for
        // isFinishing.
        this.context = activity.getApplicationContext();
        this.view = view;
    }

    public List<CleanGroup> getGroups() {
        // The shared static list itself, so callers see later changes to it.
        return groups;
    }

    /**
     * True while a clean is running.
     */
    public static boolean checkCleanState() {
        // Reads the shared state, so it reports a clean started by any model.
        return CleanEventManager.getInstance().getState() == ScanDeleteState.DELETE_ING;
    }

    /**
     * Drops the results of the last scan and the deep scan's state, for a scan in the other mode.
     */
    public void resetData() {
        // Unlike startScan, current, stopped and the scan state are left as they are.
        groups.clear();
        StatEvents.resetSizes();
        CleanSizes.resetSizes();
        if (deepScanner != null) {
            deepScanner.reset();
        }
    }

    public void startScan() {
        // Making this the current model makes any older model's pending scan work and results
        // stop.
        current = this;
        stopped = false;
        cleaned = false;
        groups.clear();
        StatEvents.resetSizes();
        CleanSizes.resetSizes();
        // EnumSet iterates in the enum's declaration order, so groups are added in that order,
        // whatever the order written here.
        EnumSet<CleanCategory> categories = EnumSet.of(CleanCategory.SYS_CACHE, CleanCategory.APP_CACHE,
                CleanCategory.RESIDUE, CleanCategory.AD, CleanCategory.TEMP, CleanCategory.APK,
                CleanCategory.MEMORY, CleanCategory.BIG_FILE);
        for (CleanCategory category : categories) {
            groups.add(new CleanGroup(context, new ArrayList<CleanEntry>(), category));
        }
        // publish marks each of these categories with setScanned and checks isScanFinished after
        // each.
        CleanDefaults.expect(categories);
        events.setState(ScanDeleteState.SCAN_ING);
        // Registration lets the JunkType subscriber below receive the system-cache and ad events;
        // EventBus throws when an object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        events.postScanState();

        AppManager appManager = AppManager.getInstance();
        // Cleared before the branch so the flag belongs to this scan.
        JunkType.APP_CACHE.setDone(false);
        // With no apps known there is nothing to measure, so the done event is posted at once for
        // the subscriber below.
        if (appManager == null || appManager.getAllApps().isEmpty()) {
            events.onSysCacheScanDone();
        } else {
            appManager.scanAppCaches();
        }
        // The holder is obtained here, before the ad events are posted; the returned value is not
        // used.
        ScanResultHolder.getInstance(context);
        // An ad scan that has already finished has its done event posted again; otherwise an
        // AdScanEvent is posted.
        if (JunkType.AD.isDone()) {
            EventBus.getDefault().post(JunkType.AD);
        } else {
            EventBus.getDefault().post(new AdScanEvent());
        }
        // The storage walk runs off the main thread; its results come back only through publish.
        new Thread(this::scanStorage, TAG).start();
    }

    private boolean isStopped() {
        // Three ways to stop: an explicit stop, the activity finishing, or another model having
        // become current.
        return stopped || activity.isFinishing() || current != this;
    }

    /**
     * For the scan thread: true when the scan is to end, which then happens on the main thread.
     */
    private boolean abortScan() {
        if (!isStopped()) {
            return false;
        }
        // The state change and unregistering happen on the main thread, where publish also runs;
        // the check keeps a model that is no longer current or no longer scanning from being
        // suspended.
        handler.post(() -> {
            if (current == this && events.getState() == ScanDeleteState.SCAN_ING) {
                stopScan();
            }
        });
        return true;
    }

    /**
     * Leaving the screen stops the scan: what is still to come is dropped.
     */
    private void stopScan() {
        // Set first, so worker threads and publish calls already queued see it.
        stopped = true;
        // Only a running scan becomes SCAN_SUSPEND; a clean's state is left alone.
        if (events.getState() == ScanDeleteState.SCAN_ING) {
            events.setState(ScanDeleteState.SCAN_SUSPEND);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The system caches, measured by AppManager, are one row whose sub-items are the apps with
     * over 1 MB of cache; the app-info screen of each clears it. The known ad folders found on the
     * storage are the ad junk, less those on the ignore list.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(JunkType type) {
        // Runs on EventBus's background thread, so the rows are built here and handed over by
        // publish; a JunkType that matches neither branch publishes nothing.
        List<CleanGroupBean> items = new ArrayList<>();
        if (type.isAppCache()) {
            List<AppItemInfo> apps = new ArrayList<>();
            AppManager appManager = AppManager.getInstance();
            if (appManager != null) {
                for (AppItemInfo app : appManager.getAllApps()) {
                    // Strictly more than AppManager.ONE_MB, and this app's own package is left
                    // out.
                    if (app.getCacheSize() > AppManager.ONE_MB && !app.getPackageName().equals(context.getPackageName())) {
                        apps.add(app);
                    }
                }
            }
            // With no app over the threshold the category is still published, empty, so it counts
            // as scanned.
            if (!apps.isEmpty()) {
                CleanSysCacheBean bean = new CleanSysCacheBean();
                bean.setTitle(context.getString(R.string.clean_category_sys_cache));
                // The row's size is the SYS_CACHE found size stored before, not a sum over the
                // listed apps.
                bean.setSize(CleanSizes.getSize(CleanCategory.SYS_CACHE).getSize());
                bean.setChildren(CleanSysAppBean.wrapSysApps(apps));
                items.add(bean);
            }
            publish(CleanCategory.SYS_CACHE, items);
        } else if (type.isAd()) {
            String root = Environment.getExternalStorageDirectory().getPath();
            HashSet<String> ignored = new HashSet<>();
            // The first key of each ignored ad entry goes into the set passed to collectItems.
            for (IgnoreEntryBase entry : new DataManager(context).getBatteryRecords()) {
                ignored.add(entry.getKey1());
            }
            for (CleanAdBean bean : ScanResultHolder.getInstance(context).collectItems(root, ignored)) {
                bean.setName(bean.getDbKey());
                // Adds the file and folder counts and the size of everything below the ad folder;
                // with no residue, no media types are recorded.
                count(bean, new File(bean.getPath()), null);
                items.add(bean);
            }
            publish(CleanCategory.AD, items);
        }
    }

    private void scanStorage() {
        // Order: running apps, then the per-app folders (caches and residues), then the rest of
        // the storage; each category is published as soon as it is ready.
        File root = Environment.getExternalStorageDirectory();
        PackageManager pm = context.getPackageManager();
        // Running apps are loaded on this thread too.
        publish(CleanCategory.MEMORY, scanMemory());

        List<CleanGroupBean> caches = new ArrayList<>();
        // Keyed by package name so one package's folders under data, obb and media merge: a
        // removed package with Android/data/x and Android/obb/x gives one row with two paths whose
        // counts and sizes add up.
        Map<String, CleanResidueBean> residues = new HashMap<>();
        for (String folder : APP_FOLDERS) {
            for (File dir : FileUtils.listFiles(new File(root, folder).getPath())) {
                // Checked per folder; on a stop the thread returns without publishing the rest.
                if (abortScan()) {
                    return;
                }
                String packageName = dir.getName();
                // Any folder name that PackageManager does not know as a package is treated as a
                // residue.
                if (!isInstalled(pm, packageName)) {
                    // Shows the residue being scanned, throttled per category.
                    events.postItemEvent(ScanCategory.Residue, packageName);
                    CleanResidueBean residue = residues.get(packageName);
                    if (residue == null) {
                        residue = new CleanResidueBean();
                        residue.setName(packageName);
                        residue.setPackageName(packageName);
                        residue.getPkgNameSet().add(packageName);
                        residue.setAppName(packageName);
                        residues.put(packageName, residue);
                    }
                    residue.appendPath(dir.getPath());
                    count(residue, dir, residue);
                } else if (folder.equals(APP_FOLDERS[0])) {
                    File cache = new File(dir, "cache");
                    // An empty or missing cache folder gives no row.
                    if (FileUtils.sizeOf(cache) > 0) {
                        caches.add(cacheItem(pm, packageName, Collections.singletonList(cacheFolder(packageName, cache))));
                    }
                }
            }
        }
        // Deep caches join the app-cache category as their own rows, so one package can have a row
        // from Android/data and another from the deep scan.
        if (CleanSettings.deepMode) {
            caches.addAll(scanDeepCaches(pm));
        }
        publish(CleanCategory.APP_CACHE, caches);
        publish(CleanCategory.RESIDUE, new ArrayList<CleanGroupBean>(residues.values()));

        // The three file categories are filled by walk and published only after it returns.
        Map<CleanCategory, List<CleanGroupBean>> files = new HashMap<>();
        files.put(CleanCategory.TEMP, new ArrayList<CleanGroupBean>());
        files.put(CleanCategory.APK, new ArrayList<CleanGroupBean>());
        files.put(CleanCategory.BIG_FILE, new ArrayList<CleanGroupBean>());
        // Android is skipped because its per-app folders were handled above.
        walk(root, new File(root, "Android"), pm, files);
        // walk only returns on a stop, so this check both ends the thread and schedules stopScan.
        if (abortScan()) {
            return;
        }
        // HashMap order: these three categories are published in no fixed order.
        for (Map.Entry<CleanCategory, List<CleanGroupBean>> entry : files.entrySet()) {
            publish(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Sorts every file below dir, except those below skipped, into temp files, APKs and big
     * files.
     */
    private void walk(File dir, File skipped, PackageManager pm, Map<CleanCategory, List<CleanGroupBean>> files) {
        // Recursion depth follows the folder depth.
        for (File file : FileUtils.listFiles(dir.getPath())) {
            // Unlike abortScan, this only returns; scanStorage checks again afterwards.
            if (isStopped()) {
                return;
            }
            if (file.isDirectory()) {
                // File equality compares paths, so only root/Android is skipped;
                // root/Download/Android is walked.
                if (!file.equals(skipped)) {
                    walk(file, skipped, pm, files);
                }
                continue;
            }
            events.postItemEvent(ScanCategory.SDCard, file.getPath());
            // Lowercased, so "debug.LOG" gives "log" and is a temp file.
            String extension = FileUtils.getExtension(file.getName()).toLowerCase();
            CleanCategory category = null;
            for (String temp : TEMP_EXTENSIONS) {
                if (temp.equals(extension)) {
                    category = CleanCategory.TEMP;
                }
            }
            // Order decides: a 20 MB .log is TEMP, a 20 MB .apk is APK, a 20 MB .mp4 is BIG_FILE,
            // a 2 MB .mp4 is nothing.
            if (category == null && FileExtensions.typeOfFileName(file.getName()) == FileCategory.APK) {
                category = CleanCategory.APK;
            } else if (category == null && file.length() >= BIG_FILE_SIZE) {
                category = CleanCategory.BIG_FILE;
            }
            if (category == null) {
                continue;
            }
            CleanFileInfo info = new CleanFileInfo(category);
            info.setName(file.getPath());
            info.setPath(file.getPath());
            info.setTitle(file.getName());
            info.setSize(file.length());
            if (category == CleanCategory.APK) {
                // A null result leaves the version and install fields at their defaults.
                PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
                if (archive != null) {
                    info.setVersionName(archive.versionName);
                    info.setVersionCode(archive.versionCode);
                    // Whether it is installed comes from the package name inside the archive, not
                    // the file name.
                    info.setInstall(isInstalled(pm, archive.packageName));
                }
            }
            // The lowercased path matches DCIM in any case, for files in that folder or below it.
            if (file.getPath().toLowerCase().contains("/dcim/.thumbnails/")) {
                info.setFileFlag(CleanFileFlag.GALLERY_THUMBNAILS);
            }
            // category is set here, and scanStorage put all three keys, so the list exists.
            files.get(category).add(info);
        }
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            // Only NameNotFoundException means not installed.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Counts the files and folders below dir into bean; with a residue, also the kinds of files
     * that need a confirmation before the residue is selected.
     */
    private static void count(CleanCountable bean, File dir, CleanResidueBean residue) {
        // An explicit stack instead of recursion; files are counted and sized, folders counted
        // except dir itself.
        long size = 0;
        List<File> stack = new ArrayList<>();
        stack.add(dir);
        while (!stack.isEmpty()) {
            File file = stack.remove(stack.size() - 1);
            if (file.isDirectory()) {
                // Reference comparison works because dir is the very object pushed first; the
                // folders below it are new File objects.
                if (file != dir) {
                    bean.setFolderCount(bean.getFolderCount() + 1);
                }
                Collections.addAll(stack, FileUtils.listFiles(file.getPath()));
                continue;
            }
            bean.setFileCount(bean.getFileCount() + 1);
            size += file.length();
            FileCategory type = FileExtensions.mediaTypeOfFileName(file.getName());
            // A residue holding any media type other than OTHER or APK is left unselected by
            // publish; one .jpg adds IMAGE and records its path.
            if (residue != null && type != FileCategory.OTHER && type != FileCategory.APK) {
                residue.addFileType(type);
                if (type == FileCategory.IMAGE) {
                    residue.addImage(file.getPath());
                } else if (type == FileCategory.VIDEO) {
                    residue.addVideo(file.getPath());
                }
            }
        }
        // Every bean passed in must also be a CleanEntry, or this cast throws.
        CleanEntry entry = (CleanEntry) bean;
        // Adds to the existing size, so calls for a residue's several folders sum up.
        entry.setSize(entry.getSize() + size);
    }

    private SystemCacheItem cacheItem(PackageManager pm, String packageName, List<? extends CleanSubItemBean> folders) {
        // Falls back to the package name when the app is not found.
        String title = packageName;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            title = String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // an app that is not installed keeps its package name as title
        }
        SystemCacheItem item = new SystemCacheItem(packageName, title);
        for (CleanSubItemBean folder : folders) {
            item.addChild(folder);
        }
        return item;
    }

    /**
     * The size covers the whole folder tree, but the counts are only of its direct children.
     */
    private CleanSubAppCacheBean cacheFolder(String packageName, File folder) {
        CleanSubAppCacheBean bean = new CleanSubAppCacheBean();
        bean.setName(packageName);
        bean.setPackageName(packageName);
        bean.setPath(folder.getPath());
        bean.setTitle(context.getString(R.string.clean_cache_folder));
        bean.setSize(FileUtils.sizeOf(folder));
        File[] children = FileUtils.listFiles(folder.getPath());
        for (File child : children) {
            if (child.isDirectory()) {
                bean.setFolderCount(bean.getFolderCount() + 1);
            } else {
                bean.setFileCount(bean.getFileCount() + 1);
            }
        }
        return bean;
    }

    /**
     * Deep mode only: the social apps' caches found by DeepScanController, one row per app.
     */
    private List<CleanGroupBean> scanDeepCaches(PackageManager pm) {
        if (deepScanner == null) {
            deepScanner = new DeepScanController(context);
        }
        // The listener's two callbacks here are empty; getItems is read right after scan returns.
        deepScanner.setListener(this);
        deepScanner.scan();
        // Grouped by package name, so the rows come out in HashMap order.
        Map<String, List<CleanDeepSubBean>> byPackage = new HashMap<>();
        for (CleanDeepSubBean bean : deepScanner.getItems()) {
            List<CleanDeepSubBean> list = byPackage.get(bean.getPackageName());
            if (list == null) {
                list = new ArrayList<>();
                byPackage.put(bean.getPackageName(), list);
            }
            list.add(bean);
        }
        List<CleanGroupBean> items = new ArrayList<>();
        for (Map.Entry<String, List<CleanDeepSubBean>> entry : byPackage.entrySet()) {
            items.add(cacheItem(pm, entry.getKey(), entry.getValue()));
        }
        return items;
    }

    /**
     * Required by ScanListener; nothing is done when a deep scan task finishes.
     */
    @Override
    public void onChildFinished(JunkScanner task) {
    }

    /**
     * Nothing is done when a deep scan task stops either.
     */
    @Override
    public void onChildStopped(JunkScanner task) {
    }

    private List<CleanGroupBean> scanMemory() {
        List<CleanGroupBean> items = new ArrayList<>();
        for (RunningAppInfo info : ProcessManager.getInstance(context).loadRunningApps(true)) {
            // This app's own package is left out, so a clean never kills it.
            if (!context.getPackageName().equals(info.packageName)) {
                CleanMemoryBean bean = new CleanMemoryBean(info);
                bean.setName(info.packageName);
                items.add(bean);
            }
        }
        return items;
    }

    /**
     * Hands one category's result to the main thread: its group gets the items, selected by
     * default except big files, residues holding media and the apps the user keeps, and the
     * category counts as scanned.
     */
    private void publish(final CleanCategory category, final List<CleanGroupBean> items) {
        // Posted even for an empty list, so the category is still marked scanned.
        handler.post(() -> {
            // Results arriving after a stop are dropped; the first of them also suspends the scan.
            if (isStopped()) {
                if (current == this && events.getState() == ScanDeleteState.SCAN_ING) {
                    stopScan();
                }
                return;
            }
            CleanGroup group = CleanGroup.findByCategory(category, groups);
            long size = 0;
            long selected = 0;
            for (CleanGroupBean item : items) {
                // Unselected by default: every big file, a recommended running app, and a residue
                // with media files; e.g. a temp file is selected, a 15 MB video is not.
                boolean select = category != CleanCategory.BIG_FILE
                        && !(item instanceof CleanMemoryBean && ((CleanMemoryBean) item).isRecommended())
                        && !(item instanceof CleanResidueBean && !((CleanResidueBean) item).getFileTypes().isEmpty());
                item.setAllSelected(select);
                for (CleanSubItemBean sub : item.getChildren()) {
                    sub.setChecked(select);
                }
                // Two temp files of 3 MB and 5 MB give a found size and clean size of 8 MB each;
                // as big files they give 8 MB found and 0 to clean.
                size += item.getSize();
                selected += select ? item.getSize() : 0;
            }
            // Appended, so publishing one category twice would list its rows twice.
            group.getItems().addAll(items);
            group.deselectAll();
            // An empty group is set NONE_SELECTED so isNothingSelected ignores it.
            if (items.isEmpty()) {
                group.setSelectState(GroupSelectBox.SelectState.NONE_SELECTED);
            }
            events.setFoundSize(category, size);
            events.setCleanSize(StatEvents.fromCategory(category), selected);
            CleanDefaults.setScanned(category);
            events.postScanState();
            // After the last expected category no more JunkType events are wanted, and the residue
            // state of the category published last is posted.
            if (CleanDefaults.isScanFinished()) {
                EventBus.getDefault().unregister(this);
                events.postScanEvent(ResidueState.of(category));
            }
        });
    }

    /**
     * Shows each group's scan progress as it stands.
     */
    public void updateScanState() {
        for (CleanGroup group : groups) {
            // Each group refreshes its default checks before the adapter redraws.
            group.refreshDefaultChecked();
        }
        view.notifyAdapterChanged();
    }

    /**
     * Every category's wheel has shown the end of the scan: the results can be reviewed.
     */
    public void prepareClean() {
        // After a clean, cleaned stays true until the next startScan, so DELETE_FINISH stays.
        if (!cleaned) {
            events.setState(ScanDeleteState.SCAN_FINISH);
        }
    }

    /**
     * Orders the rows by size, and the cache folders inside each row.
     */
    public void cleanSelectedCache() {
        for (CleanGroup group : groups) {
            // A null result leaves the group as it is; otherwise the group gets a new sorted list.
            ArrayList<CleanGroupBean> items = rowsOf(group);
            if (items != null) {
                JunkUtils.sortJunk(items);
                group.setItems(new ArrayList<CleanEntry>(items));
            }
        }
    }

    /**
     * Puts the selected rows first, keeping the order by size among the others.
     */
    public void cleanSelectedApps() {
        for (CleanGroup group : groups) {
            ArrayList<CleanGroupBean> items = rowsOf(group);
            if (items != null) {
                Collections.sort(items, new JunkItemComparator());
                group.setItems(new ArrayList<CleanEntry>(items));
            }
        }
    }

    /**
     * The group's rows, or null while sub-items are shown among them.
     */
    private static ArrayList<CleanGroupBean> rowsOf(CleanGroup group) {
        ArrayList<CleanGroupBean> items = new ArrayList<>();
        for (CleanEntry entry : group.getItems()) {
            // One sub-item among the entries leaves the whole group unsorted, as sorting would
            // separate sub-items from their rows.
            if (!entry.isItem()) {
                return null;
            }
            items.add((CleanGroupBean) entry);
        }
        return items;
    }

    /**
     * Ends the scan on screen: every group shows its check box instead of its wheel, the first
     * one with rows opens, and the clean button follows the selection.
     */
    public void finishClean() {
        boolean expanded = false;
        // The index is kept because expandGroup takes the group's position in the list.
        for (int i = 0; i < groups.size(); i++) {
            CleanGroup group = groups.get(i);
            group.setExpanded(true);
            if (!expanded && !group.getItems().isEmpty()) {
                view.expandGroup(i);
                expanded = true;
            }
        }
        // NONE when nothing at all is selected, NOT_NOTE otherwise.
        events.postResultEvent(isNothingSelected() ? NoteStatus.NONE : NoteStatus.NOT_NOTE);
    }

    public boolean isNothingSelected() {
        for (CleanGroup group : groups) {
            // A partly selected group counts as selected.
            if (group.getSelectState() != GroupSelectBox.SelectState.NONE_SELECTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes what is selected: whole rows, or the checked sub-items of partly selected rows.
     */
    public void startClean() {
        // A running clean, an empty selection or an unfinished scan makes this do nothing.
        if (isCleaning() || isNothingSelected() || !CleanDefaults.isScanFinished()) {
            return;
        }
        final List<CleanEntry> targets = new ArrayList<>();
        for (CleanGroup group : groups) {
            for (CleanEntry entry : group.getItems()) {
                // Sub-items shown as entries are skipped here; they are reached through their
                // row's children.
                if (!entry.isItem()) {
                    continue;
                }
                CleanGroupBean item = (CleanGroupBean) entry;
                // A full row is one target, a partly selected row gives its checked children, an
                // unselected row gives nothing.
                if (item.isAllSelected()) {
                    targets.add(item);
                } else if (item.isMultiSelected()) {
                    for (CleanSubItemBean sub : item.getChildren()) {
                        if (sub.isChecked()) {
                            targets.add(sub);
                        }
                    }
                }
            }
        }
        // Clears an earlier stop so this clean can run.
        stopped = false;
        events.setState(ScanDeleteState.DELETE_ING);
        view.onCleanStart();
        // Deletion runs off the main thread; targets is final and only read by it.
        new Thread(() -> clean(targets), TAG).start();
    }

    private void clean(List<CleanEntry> targets) {
        boolean systemCache = false;
        for (int i = 0; i < targets.size(); i++) {
            // Checked before each target: what is already deleted stays deleted, the rest is left,
            // and the groups keep their rows until reloadData.
            if (stopped) {
                handler.post(this::onCleanStopped);
                return;
            }
            CleanEntry entry = targets.get(i);
            // A running app's path is passed to killApp instead of deleting a file.
            if (entry instanceof CleanMemoryBean) {
                ProcessManager.getInstance(context).killApp(((CleanMemoryBean) entry).getPath());
            } else if (entry instanceof CleanSysCacheBean) {
                // System caches are cleared by one clearSystemCache call after the loop, however
                // many such rows there are.
                systemCache = true;
            } else if (entry instanceof CleanGroupBean) {
                // Other rows delete all their paths, e.g. a residue's data, obb and media folders.
                for (String path : ((CleanGroupBean) entry).getPaths()) {
                    FileUtils.delete(path);
                }
            } else if (!((CleanSubItemBean) entry).isSys()) {
                FileUtils.delete(((CleanSubItemBean) entry).getPath());
            }
            // With 4 targets the progress goes 0.25, 0.5, 0.75, 1.0.
            final float progress = (i + 1f) / targets.size();
            handler.post(() -> view.setProgress(progress));
        }
        if (systemCache) {
            AppManager.clearSystemCache(context);
        }
        handler.post(() -> onCleanFinished(targets));
    }

    private void onCleanFinished(List<CleanEntry> targets) {
        for (CleanGroup group : groups) {
            Iterator<CleanEntry> iterator = group.getItems().iterator();
            while (iterator.hasNext()) {
                CleanEntry entry = iterator.next();
                // Rows that were targets go; other rows lose the sub-items that were targets.
                if (targets.contains(entry)) {
                    iterator.remove();
                } else if (entry.isItem()) {
                    ((CleanGroupBean) entry).getChildren().removeAll(targets);
                }
            }
            // false: only the found size is posted again; the clean size is not.
            refreshSizes(group, false);
        }
        cleaned = true;
        events.setState(ScanDeleteState.DELETE_FINISH);
        CleanDefaults.setCleanDone(true);
        events.postScanState();
        view.onCleanFinish();
        view.notifyAdapterChanged();
        // Rearmed before the SYS_CACHE residue state is posted.
        ResidueState.rearm();
        events.postScanEvent(ResidueState.of(CleanCategory.SYS_CACHE));
    }

    public void stopClean() {
        // The clean thread sees this before its next target.
        stopped = true;
    }

    private void onCleanStopped() {
        // DELETE_SUSPEND makes isCleaning false, so startClean can run again.
        events.setState(ScanDeleteState.DELETE_SUSPEND);
        view.onCleanStopped();
    }

    public boolean isCleaning() {
        return events.getState() == ScanDeleteState.DELETE_ING;
    }

    public boolean isCleaned() {
        return cleaned;
    }

    public boolean isAllCleaned() {
        // Returns the same flag as isCleaned.
        return cleaned;
    }

    public void onListTouchCanceled() {
        view.onDetailsHidden();
    }

    public void resetState() {
        // The state is shared, so this resets it for every model.
        events.setState(ScanDeleteState.SCAN_FINISH);
    }

    /**
     * Drops the rows and sub-items whose files are gone, after a stopped clean or a deletion in
     * the file browser.
     */
    public void reloadData() {
        for (CleanGroup group : groups) {
            Iterator<CleanEntry> iterator = group.getItems().iterator();
            while (iterator.hasNext()) {
                CleanEntry entry = iterator.next();
                // Rows over files stay while at least one of their paths exists: a residue whose
                // data folder is gone but whose obb folder is left stays.
                if (entry instanceof CleanFileInfo || entry instanceof CleanResidueBean || entry instanceof CleanAdBean) {
                    boolean exists = false;
                    for (String path : ((CleanGroupBean) entry).getPaths()) {
                        // |= does not short-circuit, so every path is checked.
                        exists |= FileUtils.exists(path);
                    }
                    if (!exists) {
                        iterator.remove();
                    }
                } else if (entry instanceof CleanSubAppCacheBean || entry instanceof CleanDeepSubBean) {
                    // Sub-items listed directly in the group go when their path is gone.
                    if (!FileUtils.exists(((CleanSubItemBean) entry).getPath())) {
                        iterator.remove();
                    }
                } else if (entry instanceof SystemCacheItem) {
                    // A system cache row loses its missing folders, and goes itself when none are
                    // left.
                    Iterator<CleanSubItemBean> children = ((SystemCacheItem) entry).getChildren().iterator();
                    while (children.hasNext()) {
                        if (!FileUtils.exists(children.next().getPath())) {
                            children.remove();
                        }
                    }
                    if (((SystemCacheItem) entry).getChildren().isEmpty()) {
                        iterator.remove();
                    }
                }
            }
            // true: the clean sizes are also recomputed from the selection.
            refreshSizes(group, true);
        }
        view.notifyAdapterChanged();
        events.postResultEvent(isNothingSelected() ? NoteStatus.NONE : NoteStatus.NOT_NOTE);
    }

    public void refreshJunk() {
        // Same as reloadData.
        reloadData();
    }

    /**
     * Takes an app whose cache was cleared from its app-info screen out of the system caches.
     */
    public void removeApp(AppItemInfo app) {
        CleanGroup group = CleanGroup.findByCategory(CleanCategory.SYS_CACHE, groups);
        // No group exists before a scan has built them.
        if (group == null) {
            return;
        }
        Iterator<CleanEntry> iterator = group.getItems().iterator();
        while (iterator.hasNext()) {
            CleanEntry entry = iterator.next();
            // A row of that app is removed; a system cache row loses that child and its size, e.g.
            // 50 MB with a 20 MB child becomes 30 MB.
            if (entry instanceof CleanSysAppBean && app.getPackageName().equals(entry.getName())) {
                iterator.remove();
            } else if (entry instanceof CleanSysCacheBean) {
                CleanSysCacheBean bean = (CleanSysCacheBean) entry;
                for (Iterator<CleanSubItemBean> children = bean.getChildren().iterator(); children.hasNext(); ) {
                    CleanSubItemBean child = children.next();
                    if (app.getPackageName().equals(child.getName())) {
                        bean.setSize(bean.getSize() - child.getSize());
                        children.remove();
                    }
                }
            }
        }
        refreshSizes(group, true);
        view.notifyAdapterChanged();
    }

    /**
     * An app's cache measured again: with none left it leaves the system caches.
     */
    public void onAppCacheScanned(CleanSingleAppCacheScanDoneEvent event) {
        // Only a size of zero removes the app; a new non-zero size leaves the old row and size.
        if (event.getSize() == 0) {
            // A bare AppItemInfo is enough because removeApp reads only its package name.
            AppItemInfo app = new AppItemInfo();
            app.setPackageName(event.getPackageName());
            removeApp(app);
        }
    }

    private void refreshSizes(CleanGroup group, boolean selection) {
        long size = 0;
        long selected = 0;
        for (CleanEntry entry : group.getItems()) {
            // A partly selected row adds its checked children; a 10 MB row with checked children
            // of 2 MB and 3 MB adds 5 MB.
            if (entry.isItem()) {
                CleanGroupBean item = (CleanGroupBean) entry;
                size += item.getSize();
                if (item.isAllSelected()) {
                    selected += item.getSize();
                } else {
                    for (CleanSubItemBean sub : item.getChildren()) {
                        selected += sub.isChecked() ? sub.getSize() : 0;
                    }
                }
            }
        }
        events.setFoundSize(group.getCategory(), size);
        // With false, the clean size stays as last posted.
        if (selection) {
            events.setCleanSize(StatEvents.fromCategory(group.getCategory()), selected);
        }
    }
}
