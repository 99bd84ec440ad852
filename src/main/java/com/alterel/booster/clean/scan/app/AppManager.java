/*
 * Keeps an in-memory map of installed packages and their details, loads it asynchronously and
 * keeps it current from package events on the EventBus. init builds the manager, and its
 * constructor starts a background query of the whitelist and installed packages. The result
 * replaces the map on the main thread, the manager registers for events, and a second background
 * task fills in app labels, sets initialized, posts AppsLoadedEvent, then scans cache sizes and
 * posts CacheScanDoneEvent at the end. Until initialized is set, name and package lookups query
 * the system directly and the counters return -1. The static clearSystemCache frees cache space
 * without using the map.
 */
package com.alterel.booster.clean.scan.app;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import app.androidx.AppItemInfo;
import app.androidx.AppInfoUtils;
import app.androidx.CacheSizeLoader;
import app.androidx.CleanEventManager;
import app.androidx.ExcludedPaths;
import app.androidx.FileUtils;
import app.androidx.Logger2;
import app.androidx.PackageNameHolder;
import app.androidx.AppStateChangedEvent;
import app.androidx.AppAddedEvent;
import app.androidx.AppUpdatedEvent;
import app.androidx.AppsLoadedEvent;
import app.androidx.CacheScanDoneEvent;
import app.androidx.ScanCategory;
import app.androidx.WhitelistLoadedEvent;
import app.androidx.AppInstalledEvent;
import app.androidx.AppChangedEvent;
import app.androidx.AppRemovedBroadcastEvent;
import app.androidx.AppReplacedEvent;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.support.v4.util.ArrayMap;
import android.support.annotation.Keep;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

public class AppManager {

    /**
     * 1024 * 1024 bytes; only per-app caches larger than this are added to the total in
     * scanAppCaches.
     */
    public static final int ONE_MB = 1048576;

    /**
     * Set by init and replaced on each call; getInstance returns null before the first init.
     */
    public static AppManager instance;

    /**
     *  包名 -> 应用信息
     */
    private Map<String, AppItemInfo> apps = new ConcurrentHashMap<String, AppItemInfo>();

    /**
     * Package names from AppInfoUtils.getHomePackageNames; each read and write locks on the list
     * itself, and getWhitelist hands out a copy.
     */
    private List<String> whitelist = new ArrayList<String>();

    private Context context;

    /**
     * Set only after every app from the initial load has its label, so once it reads true
     * getAppName can answer from the map.
     */
    private volatile boolean initialized;

    /**
     * False while a scan is running, true once onAllLoaded has summed the sizes.
     */
    private volatile boolean cacheScanned;

    /**
     * Wall-clock milliseconds of the last finished cache scan, 0 until one finishes.
     */
    private long lastScanTime = 0;

    private AppManager (Context context) {
        // Only the application context is kept, since the static instance lives as long as the
        // process.
        this.context = context.getApplicationContext();
        loadApps();
    }

    public static void init(Context context) {
        // Only the newest manager stays on the bus when the application starts again in one process.
        if (instance != null) EventBus.getDefault().unregister(instance);
        AppManager.instance = new AppManager(context);
    }

    //loading app and load cache size info ，  加载App
    private void loadApps() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] os) {

                // The cast relies on executeOnExecutor below being handed a Void array, which
                // AsyncTask passes through here unchanged.
                return queryAppsInBackground((Void[])os);
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the main thread once the background query has finished.
                applyResult((Map<String,AppItemInfo>)o);
            }

            protected ArrayMap<String,AppItemInfo> queryAppsInBackground(Void... params) {
                // 1.加载白名单
                loadWhitelist();
                // 2.Map<包名String，PackageObject> 应用包名的映射关系
                ArrayMap<String, AppItemInfo> newMap = queryPackages();
                return newMap;
            }

            protected void applyResult(Map<String,AppItemInfo> result) {

                // The map is a ConcurrentHashMap, written here on the main thread and by the
                // background event handlers, so other methods can iterate it while it changes
                // without an exception; it is keyed by trimmed package name.
                apps.clear();
                apps.putAll(result);

                // 注册事件
                if (AppManager.this == instance) EventBus.getDefault().register(AppManager.this);
                // The registration just above is done only for the current instance, so a manager
                // replaced by a later init gets no events; the cache scan starts only after the
                // map holds the query result.
                scanCache();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
    private void scanCache() {
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] os) {
                return scanCachesInBackground((Void[])os);
            }

            protected Void scanCachesInBackground(Void... params) {
                // Labels are loaded before caches are scanned, so AppsLoadedEvent is posted before
                // any SysCache item event of this scan.
                finishLoading();
                scanAppCaches();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Returns a fresh list on each call; changing it does not touch the map.
     */
    public ArrayList<AppItemInfo> getAllApps() {
        ArrayList<AppItemInfo> list = new ArrayList<AppItemInfo>();
        list.addAll(apps.values());
        return list;
    }

    public ArrayList<AppItemInfo> getSystemApps() {
        ArrayList<AppItemInfo> list = new ArrayList<AppItemInfo>();
        Iterator<AppItemInfo> its = apps.values().iterator();
        while (its.hasNext()) {
            AppItemInfo app = its.next();
            if (app.isSysApp()) {
                list.add(app);
            }
        }
        return list;
    }


    /**
     * Before loading finishes, the list comes straight from the system rather than from the
     * possibly empty map.
     */
    public List<String> getPackageNames() {
        if (!initialized) {
            return AppInfoUtils.getInstalledPackageNames(context);
        }
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(apps.keySet());
        return list;
    }

    /**
     * count user apps (exclude system apps), getAllApps().size() - getSystemApps().size()
     *
     * @return the count, or -1 before the apps are loaded
     */
    public int countUserApps() {
        if (initialized) {
            // For example, 120 apps of which 85 are system apps gives 35.
            return apps.size() - countSystemApps();
        }
        return -1;
    }

    /**
     * count system apps
     *
     * @return the count, or -1 before the apps are loaded
     */
    public int countSystemApps() {

        if (initialized) {
            int num = 0;
            Iterator<AppItemInfo> its = apps.values().iterator();
            while (its.hasNext()) {
                AppItemInfo app = its.next();
                if (app.isSysApp()) {
                    num++;
                }
            }
            return num;
        }
        return -1;
    }

    public ArrayList<AppItemInfo> getDeletableApps() {
        ArrayList<AppItemInfo> list = new ArrayList<AppItemInfo>();
        Iterator<AppItemInfo> its = apps.values().iterator();
        while (its.hasNext()) {
            AppItemInfo app = its.next();
            if (app == null) {
                continue;
            }
            if (app.isSysApp()) {
                continue;
            }
            // The app's own package is never offered for deletion, just as system apps are not.
            String selfPackName = "com.alterel.phone.memory.booster.cleaner";
            if (selfPackName.equals(app.getPackageName())) {
                continue;
            }
            list.add(app);
        }
        return list;
    }

    public String getAppName(String packageName) {
        if (!initialized) {
            return AppInfoUtils.getAppLabel(context, packageName);
        }
        AppItemInfo app = apps.get(packageName);
        // After loading, an unknown package gives an empty string, not null.
        return app != null ? app.getAppName() : "";
    }

    public AppItemInfo getApp(String packageName) {
        return apps.get(packageName);
    }

    public List<String> getWhitelist() {
        List<String> list = new ArrayList<String>();
        synchronized (whitelist) {
            list.addAll(whitelist);
        }
        return list;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isCacheScanned() {
        return cacheScanned;
    }

    public synchronized long getLastScanTime() {
        return lastScanTime;
    }

    public boolean containsApp(String packageName) {
        return apps.containsKey(packageName);
    }

    private ArrayMap<String, AppItemInfo> queryPackages() {
        // Map<包名String，PackageObject> 应用包名的映射关系
        ArrayMap<String, AppItemInfo> newMap = new ArrayMap<String, AppItemInfo>();
        // 获取app列表
        List<PackageInfo> packageInfos = AppInfoUtils.getInstalledPackages(context);
        // A null or empty package list yields an empty map, which applyResult then installs as the
        // whole app set.
        if (packageInfos != null && packageInfos.size() > 0) {
            Iterator<PackageInfo> iterator = packageInfos.iterator();
            while (iterator.hasNext()) {
                PackageInfo packageInfo = iterator.next();
                AppItemInfo appInfo = buildAppInfo(packageInfo);
                if (appInfo == null) {
                    continue;
                }
                //package name as the key
                newMap.put(appInfo.getPackageName(),appInfo);
            }
        }
        return newMap;
    }

    private void loadWhitelist() {
        // Home-screen packages form the whitelist; it is rebuilt whole on every call, and
        // WhitelistLoadedEvent is posted after the lock is released.
        List<String> homes = AppInfoUtils.getHomePackageNames(context);
        synchronized (whitelist) {
            whitelist.clear();
            whitelist.addAll(homes);
        }
        // 加载白名单完成事件
        EventBus.getDefault().post(new WhitelistLoadedEvent());
    }

    /**
     * loading app
     */
    private AppItemInfo buildAppInfo(PackageInfo packageInfo) {
        // Returns null when there is no package info or package name; otherwise it copies version,
        // install and update times, the enabled flag and the system flag, trimming the package
        // name so it matches the map keys.
        AppItemInfo appInfo = null;
        // 1.包名判断
        if (packageInfo != null && packageInfo.packageName != null) {
            appInfo = new AppItemInfo();
            // 设置包名
            appInfo.setPackageName(packageInfo.packageName.trim());
            // 判断是否是系统应用
            boolean isAppSystem = AppInfoUtils.isSystemApp(packageInfo.applicationInfo);
            // 设置Enable
            appInfo.setEnabled(packageInfo.applicationInfo.enabled);
            // 设置版本
            appInfo.setVersionName(packageInfo.versionName);
            // 设置版本号
            appInfo.setVersionCode(packageInfo.versionCode);
            // 设置安装时间
            appInfo.setFirstInstallTime(packageInfo.firstInstallTime);
            // 设置最后更新时间
            appInfo.setLastUpdateTime(packageInfo.lastUpdateTime);
            // 设置是否是系统应用
            appInfo.setSysApp(isAppSystem);
        }
        return appInfo;
    }

    private void finishLoading() {
        for (AppItemInfo app : apps.values()) {
            // One label lookup per app, on this background thread, before initialized is set.
            app.setAppName(AppInfoUtils.getAppLabel(context, app.getPackageName()));
        }
        initialized = true;

        EventBus.getDefault().post(new AppsLoadedEvent());
    }

    private AppItemInfo queryApp(String packageName){
        // A package that can't be found gives null through buildAppInfo, which the event handlers
        // treat as nothing to add.
        PackageInfo packageInfo =  AppInfoUtils.getPackageInfo(context, packageName);
        return buildAppInfo(packageInfo);
    }

    /**
     * 发现并扫描App的缓存信息
     */
    public void scanAppCaches() {
        // Reset first so isCacheScanned reads false during a rescan as well as during the first
        // scan.
        cacheScanned = false;
        CacheSizeLoader.Callback callback = new CacheSizeLoader.Callback() {
            @Override
            public void onItemLoaded(AppItemInfo cache) {
                // The own package is left out of the per-item events, just as onAllLoaded leaves
                // it out of the total.
                if (cache.getPackageName().equals("com.alterel.phone.memory.booster.cleaner")) {
                    return;
                }
                CleanEventManager.getInstance().postItemEvent(ScanCategory.SysCache,
                        cache.getPackageName());
            }

            @Override
            public void onAllLoaded() {
                long size = 0;
                Iterator<AppItemInfo> iterator = apps.values().iterator();
                while (iterator.hasNext()) {
                    AppItemInfo app = iterator.next();
                    String selfPackName = "com.alterel.phone.memory.booster.cleaner";
                    if (app.getPackageName().equals(selfPackName)) {
                        continue;
                    }
                    long appCacheSize = app.getCacheSize();
                    // The test is strictly greater, so a cache of exactly 1 MB is ignored; for
                    // example, caches of 3 MB and 512 KB add up to 3,145,728 bytes.
                    if (appCacheSize > ONE_MB) {
                        size += appCacheSize;
                    }
                }
                // The summed size and the done signal go to CleanEventManager before the flags are
                // set and CacheScanDoneEvent is posted.
                CleanEventManager.getInstance().updateCacheSize(size);
                CleanEventManager.getInstance().onSysCacheScanDone();
                cacheScanned = true;
                lastScanTime = System.currentTimeMillis();
                EventBus.getDefault().post(new CacheScanDoneEvent());
            }

        };

        CacheSizeLoader loader = new CacheSizeLoader(callback);
        // Scans whatever the map holds at this moment.
        loader.loadAll(apps.values());
    }

    /**
     * Each call makes its own loader, so a single-app load does not share a loader with a full
     * scan.
     */
    public void loadCacheSize(AppItemInfo app, CacheSizeLoader.Callback callback) {
        CacheSizeLoader loader = new CacheSizeLoader(callback);
        loader.load(app);
    }

    public static void clearSystemCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // From API 23 on, cache folders on external storage are deleted on a new thread; older
        // versions ask the package manager to free space instead.
        if (Build.VERSION.SDK_INT >= 23) {//clear the app cache dirs manually
            new Thread(new Runnable() {
                @Override
                public void run() {
                    clearExternalCaches(appContext);
                }
            }).start();
        } else {
            requestFreeSpace(appContext);
        }
    }

    private static void requestFreeSpace(Context context) {
        try {
            // freeStorageAndNotify is looked up by reflection on the PackageManager's runtime
            // class; any failure, including the method being absent, is logged and ignored.
            Method method = context.getPackageManager().getClass().getMethod("freeStorageAndNotify",
                    new Class[]{long.class, IPackageDataObserver.class});
            // Asks for the whole data partition size less one byte: for example, 4096-byte blocks
            // times 1,000,000 blocks is 4,096,000,000, so 4,095,999,999 is requested. The observer
            // ignores the result.
            method.invoke(context.getPackageManager(), getDataStorageSize() - 1,
                    new IPackageDataObserver.Stub() {
                        @Override
                        public void onRemoveCompleted(String packageName, boolean succeded)
                                throws RemoteException {
                        }
                    });
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private static long getDataStorageSize () {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        // Block size times block count gives the total capacity of the data partition, not its
        // free space.
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return blockSize * blockCount;
    }

    private static void clearExternalCaches(Context context) {
        if (!ExcludedPaths.isAvailable()) {
            return;
        }
        FileFilter cacheFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Matches any entry named cache in any letter case, files as well as folders.
                return pathname.getName().toLowerCase().equals("cache");
            }
        };
        File externalCacheDir = context.getExternalCacheDir();
        //android/data/packageName/cache
        File packageDir = null;
        try {
            // Two levels up from Android/data/<own package>/cache is Android/data; if there is no
            // external cache dir, the null dereference is caught and the same path is built from
            // external storage.
            packageDir = externalCacheDir.getParentFile().getParentFile();
        } catch (Exception e) {
            Logger2.error(e);
            packageDir = new File(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "Android" + File.separator + "data");
        }
        File[] dataDirs = packageDir.listFiles();
        // An unreadable or missing folder gives null and nothing is deleted.
        if (dataDirs == null) {
            return;
        }
        // Only the direct cache child of each package folder is deleted, not deeper ones.
        for (File child : dataDirs) {
            File[] caches = child.listFiles(cacheFilter);
            if (caches == null) {
                continue;
            }
            for (File cache : caches) {
                FileUtils.delete(cache.getPath());
            }
        }
    }

    /**
     * 监听安装应用的后续操作
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onEventBackgroundThread(AppInstalledEvent event){
        // Builds the entry, puts it in the map and labels it on this background thread.
        // AppAddedEvent follows only once its cache size has loaded, and the whitelist is rebuilt
        // since the new app may be a home-screen package.
        String packageName = event.getPackageName();
        // 1.加载包信息
        AppItemInfo app = queryApp(packageName);
        if (app == null) {
            return;
        }
        // 2.放入集合
        apps.put(packageName, app);
        // 3.设置App名称
        app.setAppName(AppInfoUtils.getAppLabel(context, app.getPackageName()));
        // 4.加载缓存大小
        loadCacheSize(app, new CacheSizeLoader.Callback(){
            @Override
            public void onItemLoaded(AppItemInfo cache) {
                EventBus.getDefault().post(new AppAddedEvent(cache));
            }

            @Override
            public void onAllLoaded() {}
        });
        loadWhitelist();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(AppChangedEvent event) {
        String packageName = event.getPackageName();
        AppItemInfo app = apps.get(packageName);
        // Only apps already in the map are updated, and only their enabled flag is refreshed.
        if (app == null) {
            return;
        }
        PackageInfo pkgInfo =
                AppInfoUtils.getPackageInfo(context, packageName);
        if (pkgInfo == null) {
            return;
        }
        app.setEnabled(pkgInfo.applicationInfo.enabled);
        loadWhitelist();
        EventBus.getDefault().post(new AppStateChangedEvent(app));
    }

    /**
     * 卸载应用的广播回调
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AppRemovedBroadcastEvent event) {
        // Removals that arrive before the first load has filled the map are ignored.
        if (apps.isEmpty()) {
            return;
        }
        String packageName = event.getPackageName();
        apps.remove(packageName);
        loadWhitelist();
        // Listeners receive the removed package name wrapped in a PackageNameHolder.
        EventBus.getDefault().post(new PackageNameHolder(packageName));
    }

    /**
     * 更新应用回调
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(AppReplacedEvent event) {
        String packageName = event.getPackageName();
        // Removed first, so if the package can't be queried after the update it stays out of the
        // map.
        apps.remove(packageName);

        AppItemInfo app = queryApp(packageName);
        if (app == null) {
            return;
        }
        // 添加应用进入内存
        apps.put(packageName, app);
        app.setAppName(AppInfoUtils.getAppLabel(context, app.getPackageName()));
        loadCacheSize(app, new CacheSizeLoader.Callback() {

            @Override
            public void onItemLoaded(AppItemInfo cache) {
                // AppUpdatedEvent is posted only once the new cache size is known.
                EventBus.getDefault().post(new AppUpdatedEvent(cache));
            }

            @Override
            public void onAllLoaded() {
            }
        });
        loadWhitelist();
    }
}
