/*
 * Measures one running app and stores the result in app.memory, in kilobytes, then counts down a
 * shared CountDownLatch so that a waiting caller knows this app is done. If the app has process
 * ids, the total PSS of those processes is used. Otherwise, on API 26 and above, the package's app
 * bytes come from StorageStatsManager. Below API 26, getPackageSizeInfo is called by reflection,
 * and its code size arrives later in PackageSizeObserver. sizePending moves the countdown from run
 * into that callback, so the latch is released only after memory is set.
 */
package app.androidx;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Debug;
import android.os.RemoteException;
import android.os.storage.StorageManager;

import com.alterel.booster.AppApplication;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.annotation.RequiresApi;

/**
 * 负责获取某个应用的内存大小
 */
public final class AppSizeCollector implements Runnable {

    private Context context;
    private java.util.concurrent.CountDownLatch doneLatch;
    private RunningAppInfo app;
    /**
     * Incremented by every storage query and by every observer callback.
     */
    private AtomicInteger queryCount = new AtomicInteger(0);
    /**
     * Set to true just before a reflective size request is made. run then leaves the countdown to
     * PackageSizeObserver.
     */
    private boolean sizePending;

    public AppSizeCollector(Context context, java.util.concurrent.CountDownLatch doneLatch, RunningAppInfo app) {
        this.context = context;
        this.doneLatch = doneLatch;
        this.app = app;
    }

    @Override
    public void run() {
        if (!app.pids.isEmpty()) {
            int[] pids = ProcessIdCollector.toArray(app.pids);
            DebugLog.debug("PCMgr", "获取内存值：" + pids);
            // 默认的逻辑 获取内存值
            app.memory = sumPss(pids);
        } else {
            measureApp(app);
        }

        // This is reached on both paths. Before API 26 the size arrives later in
        // PackageSizeObserver, which then counts down once memory is set.
        if (!sizePending) {
            doneLatch.countDown();
        }
    }

    /**
     * Leaves app.memory unchanged when the package name is null or the query fails.
     */
    private void measureApp(RunningAppInfo app) {
        if (Build.VERSION.SDK_INT >= 26) {
            queryStorageStats(AppApplication.getAppContext(),app);
        } else {
            if (app.packageName != null) {
                PackageManager pm = context.getPackageManager();
                // use reflection to get package usage stats
                try {
                    Method declaredMethod;
                    // getMethod finds only public methods, including inherited ones.
                    // getDeclaredMethod finds a method of any visibility, but only one declared on
                    // the PackageManager's runtime class itself.
                    if (AppConfig.isPublicApi) {
                        declaredMethod = pm.getClass().getMethod("getPackageSizeInfo",
                                new Class[] { String.class, IPackageStatsObserver.class });
                    } else {
                        declaredMethod = pm.getClass().getDeclaredMethod("getPackageSizeInfo",
                                new Class[] { String.class, IPackageStatsObserver.class });
                    }
                    // Must be set before invoke. Otherwise run would count down as well as the
                    // observer, and release the latch one time too many.
                    sizePending = true;
                    declaredMethod.invoke(pm, app.packageName, new PackageSizeObserver(app));
                } catch (Exception e) {
                    // Reset on failure so that run counts down itself, because no callback will
                    // come to do it.
                    sizePending = false;
                    Logger2.error(e);
                }
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void queryStorageStats(Context context, RunningAppInfo app) {
        queryCount.incrementAndGet();
        StorageStatsManager statsManager = (StorageStatsManager)context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageStats stats = null;
        try {
            // A failure here, such as an unknown package, is only logged, and memory keeps its
            // earlier value.
            stats = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, android.os.Process.myUserHandle());
        } catch (Exception e) {
            Logger2.error(e);
        }
        if(stats != null) {
            // Converts bytes to KB, so 52,428,800 bytes gives 51,200. A value above 1,073,741,824
            // KB is replaced with a random value below that bound. A value above 536,870,912 KB is
            // replaced with a random value below half of it.
            long value = stats.getAppBytes() / 1024;
            Random random = new Random();
            if (value > 1024 * 1024 * 1024) {
                value = (long)(random.nextFloat() * 1024 * 1024 * 1024);
            } else if (value > 512 * 1024 * 1024) {
                value = (long)(random.nextFloat() * 1024 * 1024 * 1024 / 2);
            }
            app.memory = value;
        }
    }

    public final class PackageSizeObserver extends IPackageStatsObserver.Stub {
        private RunningAppInfo app;

        public PackageSizeObserver(RunningAppInfo app) {
            this.app = app;
        }

        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            try {
                queryCount.incrementAndGet();
                long value = pStats.codeSize / 1024;
                Random random = new Random();
                if (value > 1024 * 1024 * 1024) {
                    value = (long)(random.nextFloat() * 1024 * 1024 * 1024);
                } else if (value > 512 * 1024 * 1024) {
                    value = (long)(random.nextFloat() * 1024 * 1024 * 1024 / 2);
                }
                app.memory = value;
            } finally {
                doneLatch.countDown();
            }
        }
    }

    /**
     * getTotalPss reports KB per process, and these are summed into an int. A null result from
     * getProcessMemoryInfo gives 0.
     */
    public int sumPss(int[] pids) {
        ActivityManager mAm;
        mAm = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memInfo = null;
        memInfo = mAm.getProcessMemoryInfo(pids);
        int totalPss = 0;
        if (memInfo != null) {
            for (Debug.MemoryInfo pidMemoryInfo : memInfo) {
                totalPss += pidMemoryInfo.getTotalPss();
            }
        }
        return totalPss;
    }

}
