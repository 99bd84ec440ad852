/*
 * Fills one RunningAppInfo's memory field and then releases a shared CountDownLatch. An item with
 * process ids gets the summed PSS of those processes. Otherwise the package size is queried:
 * through StorageStatsManager on API 26 and above, or below that through a reflective
 * getPackageSizeInfo call whose StatsObserver callback arrives later. sizePending decides which
 * side counts down, so the latch drops once per task. Sizes are stored in kilobytes.
 */
package app.androidx;

import android.annotation.TargetApi;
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

public final class JunkSizeTask implements Runnable {
	
	private RunningAppInfo item;
	private Context context;
	private CountDownLatch latch;
	private AtomicInteger callCount = new AtomicInteger(0);
	/**
	 * Set only after the reflective call returns normally; it tells run that StatsObserver will
	 * release the latch instead.
	 */
	private boolean sizePending = false;
	
	public JunkSizeTask(Context context, CountDownLatch latch, RunningAppInfo item) {
		this.context = context;
		this.latch = latch;
		this.item = item;
	}

	@Override
	public void run() {
		if (!item.pids.isEmpty()) {
			// ProcessIdCollector turns item.pids into the int array that getProcessMemoryInfo
			// expects.
			int[] pIds = ProcessIdCollector.collectPids(item.pids);
			DebugLog.debug("PCMgr", "获取内存值：" + pIds);
			item.memory = getTotalPss(pIds);
		} else {
			queryPackageSize(item);
		}
		
		// Reached only if nothing above throws. Below API 26 the size arrives later through
		// StatsObserver, which then counts down the latch itself.
		if (!sizePending) {
			latch.countDown();
		}
	}
	
	private void queryPackageSize(RunningAppInfo item) {
		int api = android.os.Build.VERSION.SDK_INT;
		// On API 26 and above the query is synchronous, so run releases the latch right after it
		// returns.
		if (api >= 26) {
			queryStorageStats(AppApplication.getAppContext(), item);
		} else {
			// A null package name skips the query; memory stays unchanged and run still counts
			// down.
			if (item.packageName != null) {
				PackageManager mgr = context.getPackageManager();
				try {
					Method selector = null;
					// getMethod finds public methods, including inherited ones, while
					// getDeclaredMethod searches only the manager's own class.
					if (AppConfig.useReflectionFallback) {
						Class[] args = new Class[2];
						args[0] = String.class;
						args[1] = IPackageStatsObserver.class;
						selector = mgr.getClass().getMethod("getPackageSizeInfo", args);
					} else {
						selector = mgr.getClass().getDeclaredMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
					}
						
					selector.invoke(mgr, item.packageName, new StatsObserver(item));
					// If invoke throws, this line is skipped, the flag stays false, and run
					// releases the latch itself.
					sizePending = true;
				} catch (Exception e) {
					Logger2.logError(e);
				}
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.O)
    public void queryStorageStats(Context context, RunningAppInfo item)
    {
    	callCount.incrementAndGet();
    	
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageStats storageStats = null;
        try
        {
            // A lookup failure, such as an unknown package or missing usage-stats permission, is
            // logged and leaves memory unchanged.
            storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, item.packageName, android.os.Process.myUserHandle());
        }
        catch (Exception e)
        {
        	Logger2.logError(e);
        }

        if (storageStats != null)
        {
        	// Bytes to kilobytes, e.g. 52,428,800 bytes becomes 51,200.
        	long size = storageStats.getAppBytes() / 1024;
        	
        	// Oversized values are replaced by a random value below the limit
        	Random r = new Random();
			if (size > 1073741824L) {
				size = (long)(1073741824F * r.nextFloat());
			} else if (size > 1073741824L / 2){
				size = (long)(1073741824F * r.nextFloat() / 2);
			}
			
        	item.memory = size;
        }
    }
	
	/**
	 * Sums each process's total PSS, in kilobytes: processes at 12,000 and 8,000 give 20,000. A
	 * null result array gives 0.
	 */
	public int getTotalPss(int[] pids) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
        int totalPss = 0;
        if (memoryInfos != null) {
        	for (int j = 0, n=memoryInfos.length; j < n; j++) {
        		Debug.MemoryInfo memoryInfo = memoryInfos[j];

				 long procPss = memoryInfo.getTotalPss();
				 totalPss += procPss;
        	}
        }
		
		return totalPss;
	}
	
	/**
	 * Binder callback from the package manager that runs after queryPackageSize returns, so it
	 * owns the countdown for this task.
	 */
	public final class StatsObserver extends IPackageStatsObserver.Stub {
		
		private RunningAppInfo item;
		
		public StatsObserver(RunningAppInfo item) {
			this.item = item;
		}
		
		
		@Override
		public void onGetStatsCompleted(PackageStats stats, boolean result) throws RemoteException {
			
			try {
				callCount.incrementAndGet();
				// Only the code size counts here, converted from bytes to kilobytes.
				long size = stats.codeSize / 1024;
				
				// Oversized values are replaced by a random value below the limit
				Random r = new Random();
				if (size > 1073741824L) {
					size = (long)(1073741824F * r.nextFloat());
				} else if (size > 1073741824L / 2){
					size = (long)(1073741824F * r.nextFloat() / 2);
				}
				
				item.memory = size;
			} finally {
				// The countdown sits in finally, so even a null stats object or a failure in the
				// size code still releases waiters on the latch.
				latch.countDown();
			}
		}
		
	}
}
