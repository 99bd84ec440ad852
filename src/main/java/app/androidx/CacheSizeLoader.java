package app.androidx;

import android.Manifest;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import com.alterel.booster.AppApplication;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fills cache, data and code sizes of AppItemInfo entries and reports each item, then the end of
 * the batch, to the optional Callback.
 */
public final class CacheSizeLoader {
    private Callback callback;
    private Context context;
    /**
     * Counts finished queries; onAllLoaded fires when it equals the total given with the request.
     * load and loadAll reset it, so it counts the results of the latest request.
     */
    private AtomicInteger completedCount;

    public CacheSizeLoader() {
        super();
        this.completedCount = new AtomicInteger(0);
        this.context = AppApplication.getAppContext();
    }

    public CacheSizeLoader(final Callback callback) {
        this();
        this.callback = callback;
    }

    /**
     * Every item gets the collection size as its total, so onAllLoaded fires once that many
     * results are in. An empty collection triggers no callbacks.
     */
    public void loadAll(final Collection<AppItemInfo> collection) {
        this.completedCount.set(0);
        for (final AppItemInfo load : collection) {
            this.loadPackageSize(load, collection.size());
        }
    }

    public void load(final AppItemInfo load) {
        this.completedCount.set(0);
        this.loadPackageSize(load, 1);
    }

    /**
     * taskIndex is the expected total, not a position. On API 26+ with usage access the result is
     * computed on the calling thread; otherwise it comes back through StatsObserver.
     */
    private void loadPackageSize(final AppItemInfo load, final int taskIndex) {
        if (Build.VERSION.SDK_INT >= 26 && AppInfoUtils.checkUsageAccess(false)) {
            queryStorageStats(AppApplication.getAppContext(), load, taskIndex);
            return;
        }
        // A null package name is skipped and never counted toward the total.
        if (load.getPackageName() != null) {
            final PackageManager packageManager = this.context.getPackageManager();
            try {
                Method method;
                // getMethod finds public methods, including inherited ones; getDeclaredMethod
                // finds only methods declared on the runtime class. A reflection failure is logged
                // and the item is still counted and reported.
                if (AppConfig.useNewApi) {
                    method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                } else {
                    method = packageManager.getClass().getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                }
                method.invoke(packageManager, load.getPackageName(), new StatsObserver(load, taskIndex));
            } catch (Exception e) {
                Logger2.logException(e);
                reportLoaded(load, this.completedCount.incrementAndGet(), taskIndex);
            }
        }
    }

    /**
     * done is the count this item brought completedCount to, so onAllLoaded comes exactly once.
     */
    private void reportLoaded(AppItemInfo info, int done, int taskIndex) {
        if (this.callback != null) {
            this.callback.onItemLoaded(info);
            if (done == taskIndex) {
                this.callback.onAllLoaded();
            }
        }
    }

    @RequiresApi(api = 26)
    @RequiresPermission(Manifest.permission.PACKAGE_USAGE_STATS)
    public void queryStorageStats(final Context context, final AppItemInfo appInfo, final int taskIndex) {
        // Counted before the query, so a failed query still counts toward the total.
        this.completedCount.incrementAndGet();
        final StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
        StorageStats storageStats = null;
        try {
            storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, appInfo.getPackageName(), Process.myUserHandle());
        } catch (Exception e2) {
            Logger2.logException(e2);
        }
        // On failure the sizes keep their previous values, but the item is still reported.
        if (storageStats != null) {
            appInfo.setCacheSize(storageStats.getCacheBytes());
            appInfo.setDataSize(storageStats.getDataBytes());
            appInfo.setCodeSize(storageStats.getAppBytes());
        }
        if (this.callback != null) {
            this.callback.onItemLoaded(appInfo);
            if (this.completedCount.get() == taskIndex) {
                this.callback.onAllLoaded();
            }
        }
    }

    /**
     * 128 is PackageManager.GET_META_DATA. Returns -1 when the package is not installed.
     */
    public int getAppUid(final Context context, final String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 128).uid;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
            return -1;
        }
    }

    public interface Callback {
        void onAllLoaded();

        void onItemLoaded(final AppItemInfo p0);
    }

    /**
     * Results arrive as binder callbacks, so the counter they share with the loader is atomic.
     */
    public final class StatsObserver extends IPackageStatsObserver.Stub {
        private AppItemInfo info;
        private int taskIndex;

        public StatsObserver(final AppItemInfo info, final int taskIndex) {
            this.info = info;
            this.taskIndex = taskIndex;
        }

        @Override
        public void onGetStatsCompleted(PackageStats packageStats, final boolean b) throws RemoteException {
            final int done = CacheSizeLoader.this.completedCount.incrementAndGet();
            // With AppConfig.useNewApi, the external cache is added to the cache size.
            // From Android O the platform answers with null stats, which count as empty.
            packageStats = packageStats != null ? packageStats : new PackageStats(this.info.getPackageName());
            this.info.setCacheSize(packageStats.cacheSize + (AppConfig.useNewApi ? packageStats.externalCacheSize : 0L));
            this.info.setDataSize(packageStats.dataSize);
            this.info.setCodeSize(packageStats.codeSize);
            reportLoaded(this.info, done, this.taskIndex);
        }
    }
}
