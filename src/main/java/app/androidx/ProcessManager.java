/*
 * Builds lists of running apps and service processes, reports memory figures, and stops packages
 * through ActivityManager. One lazily created instance caches the package and activity managers,
 * the set of launcher packages and the total memory read from /proc/meminfo. loadRunningApps first
 * filters installed apps against a pid map and ProtectedProcesses, then runs one JunkSizeTask per
 * result on a shared thread pool, waits on a latch and drops entries with no memory.
 * ActivityManager's available memory is shifted into kilobytes to match /proc/meminfo, and
 * computeUsageRatio keeps the last ratio in shared state.
 */
package app.androidx;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alterel.booster.clean.scan.app.AppManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProcessManager {
    public static final String LOG_TAG = "PCMgr";
    private static final int UID_RANGE = 100000;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ProcessManager instance;
    private Context context = null;
    private PackageManager packageManager;
    private ActivityManager activityManager;
    private HashSet<String> launcherPackages = null;
    /**
     * Total memory in kilobytes; zero means the read failed, and getTotalMemory then retries.
     */
    private long totalMemory;
    /**
     * Shared pool for the per-app JunkSizeTask work; a cached pool creates threads as needed, so a
     * long app list can run many tasks at once.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Last value computed by computeUsageRatio; stays at 1.0 until the first call.
     */
    private float usageRatio = 1.0f;

    private ProcessManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to whichever
        // component first asked for it.
        this.context = context.getApplicationContext();
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = this.context.getPackageManager();
        // Holds the package names of launcher activities, whatever process they run in.
        launcherPackages = new HashSet<String>();
        for (ResolveInfo info : getLauncherActivities().values()) {
            launcherPackages.add(info.activityInfo.packageName);
        }
        // ProtectedProcesses is initialised here because the app collection, getServiceProcesses
        // and isProtectedPackage all query it.
        ProtectedProcesses.init(this.context);
        totalMemory = readTotalMemory();
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static ProcessManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessManager(context);
        }
        return instance;
    }

    /**
     * Returns launcher activities keyed by process name, so when two launcher activities share a
     * process name only the later match is kept. A failed query, including running out of memory,
     * is logged and yields an empty map.
     */
    public HashMap<String, ResolveInfo> getLauncherActivities() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> matches = null;
        try {
            matches = packageManager.queryIntentActivities(mainIntent, 0);
        } catch (OutOfMemoryError e) {
            Logger2.logException(e);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        HashMap<String, ResolveInfo> returnMap = new HashMap<String, ResolveInfo>();
        if (matches != null) {
            for (ResolveInfo info : matches) {
                returnMap.put(info.activityInfo.processName, info);
            }
        }
        return returnMap;
    }

    public List<RunningAppInfo> getRunningApps() {
      return loadRunningApps(true);
    }

    /**
     * The flag reaches collectRunningAppsInternal as ignoreRecentlyKilled, so true also skips
     * packages that ProtectedProcesses reports for the current elapsed time.
     */
    public List<RunningAppInfo> loadRunningApps(boolean includeMemoryData) {
        TimingLogger logger = new TimingLogger(LOG_TAG);
        logger.start();
        List<RunningAppInfo> runningApps = new ArrayList<RunningAppInfo>();
        collectRunningApps(runningApps, includeMemoryData);

        logger.addSplit("--- 开始获取内存 ---");
        // One count per app; with an empty list the count starts at zero and await returns at
        // once.
        final CountDownLatch latch = new CountDownLatch(runningApps.size());
        for (RunningAppInfo info : runningApps) {
            executor.execute(new JunkSizeTask(context, latch, info));
        }

        // If the wait is interrupted, the exception is logged and filtering runs on whatever
        // memory values have been set so far.
        try {
          latch.await();
        } catch(InterruptedException e) {
          Logger2.logException(e);
        }

        logger.addSplit("--- 获取内存结束 ---");
        logger.end();

        // Entries whose memory is zero or negative after the wait are removed, so the returned
        // list holds only apps with a measured size.
        for (Iterator<RunningAppInfo> it = runningApps.iterator(); it.hasNext();) {
            RunningAppInfo next = it.next();
            if (next.memory <= 0) {
                it.remove();
            }
        }

        return runningApps;
    }

    /**
     * Builds the same filtered list as loadRunningApps without starting the memory tasks or
     * dropping zero-memory entries; the flag passed is true, so the time-based protection check
     * also applies.
     */
    public List<RunningAppInfo> getRunningAppsWithoutMemory() {
        TimingLogger logger = new TimingLogger(LOG_TAG);
        logger.start();
        List<RunningAppInfo> runningApps = new ArrayList<RunningAppInfo>();
        boolean includeMemoryData = true;
        collectRunningApps(runningApps, includeMemoryData);
        logger.end();
        return runningApps;
    }

    private void collectRunningApps(List<RunningAppInfo> runningApps, boolean ignoreRecentlyKilled) {
        collectRunningAppsInternal(runningApps, ignoreRecentlyKilled);
    }

    private void prepareScan(List<RunningAppInfo> runningApps, boolean ignoreRecentlyKilled) {
        try {
            LauncherModel.getInstance().getLoader();
            AppManager.getInstance().getAllApps();
            for (ScanCategory scanItem : ScanCategory.values()) { }
        } catch (Exception ignored) { }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void collectRunningAppsInternal(List<RunningAppInfo> out, boolean ignoreRecentlyKilled) {
        DebugLog.debug(LOG_TAG, "getRunningAppListInternalForAndroidApi22");

        ProcessStatsSource processStatsSource = LauncherModel.getInstance().getLoader();

        try {
            ArrayList<AppItemInfo> allApps = AppManager.getInstance().getAllApps();

            Map<String, List<Integer>> pidsMapping = ProcessPidIndex.getPidMap(context);

            long now = SystemClock.elapsedRealtime();

            // Fetched once, at most 100 services, and reused for every app's foreground check.
            List<ActivityManager.RunningServiceInfo> runningServices = queryRunningServices(100);

            // Check order matters: cheap exclusions come first, the exact protected check runs for
            // every app, and the looser system-app match runs only when a new entry would be
            // created.
            for (AppItemInfo app : allApps) {
                String pkgName = app.getPackageName();
                // One fixed package name is always left out of the list.
                if ("com.alterel.phone.memory.booster.cleaner".equals(pkgName)) {
                    continue;
                }
                if (!pidsMapping.containsKey(pkgName)) {
                    DebugLog.debug(LOG_TAG, "没有运行的进程 - [" + pkgName + "]过滤");
                    continue;
                }
                if (AppInfoUtils.hasAppFlag(context, pkgName)) {
                    DebugLog.debug(LOG_TAG, "已经停止运行的进程 - [" + pkgName + "]过滤");
                    continue;
                }
                if (ProtectedProcesses.isProtected(pkgName)) {
                    DebugLog.debug(LOG_TAG, "系统关键进程 - [" + pkgName + "]过滤");
                    continue;
                }
                // The overload taking the current elapsed time is consulted only when the caller
                // asks for it.
                if (ignoreRecentlyKilled && ProtectedProcesses.isProtected(pkgName, now)) {
                    DebugLog.debug(LOG_TAG, "最近查杀过的进程 - [" + pkgName + "]过滤");
                    continue;
                }
                // An app already in out, for example from an earlier call with the same list, only
                // has its pid list replaced; no second entry is added.
                RunningAppInfo appInRunningList = findRunningApp(pkgName, out);
                if (appInRunningList != null) {
                    if (pidsMapping.containsKey(pkgName)) {
                        // Up to API 23 the pids go into pids, on later releases into
                        // secondaryPids; the other list is left untouched.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                            appInRunningList.pids.clear();
                            appInRunningList.pids.addAll(pidsMapping.get(pkgName));
                        } else {
                            appInRunningList.secondaryPids.clear();
                            appInRunningList.secondaryPids.addAll(pidsMapping.get(pkgName));
                        }
                    }
                } else {
                    // The overload taking the system-app flag is a looser match and is checked
                    // only before a new entry is added.
                    if (ProtectedProcesses.isProtected(pkgName, app.isSysApp())) {
                        DebugLog.debug(LOG_TAG, "系统关键进程（模糊匹配） - [" + pkgName + "]过滤");
                        continue;
                    }
                    RunningAppInfo newRunningAppInfo = new RunningAppInfo();
                    newRunningAppInfo.label = AppManager.getInstance().getAppName(
                        app.getPackageName());
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        if (pidsMapping.containsKey(pkgName)) {
                            newRunningAppInfo.pids.addAll(pidsMapping.get(pkgName));
                        }
                    } else {
                        // No containsKey guard is needed here, because apps missing from the map
                        // were skipped earlier.
                        newRunningAppInfo.secondaryPids.addAll(pidsMapping.get(pkgName));
                    }
                    newRunningAppInfo.packageName = app.getPackageName();
                    newRunningAppInfo.sysApp = app.isSysApp();
                    newRunningAppInfo.isForeground = hasForegroundService(runningServices, app.getPackageName());
                    newRunningAppInfo.isLaunchable = isLauncherApp(app.getPackageName());
                    newRunningAppInfo.isIgnored = processStatsSource.isIgnored(newRunningAppInfo.packageName);
                    out.add(newRunningAppInfo);
                    DebugLog.debug(LOG_TAG, "添加到正在运行程序列表 - ["
                                    + newRunningAppInfo.label + "|" + pkgName + "]");
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory requests a garbage collection and returns with whatever
            // entries were already added; other exceptions are logged only when debug logging is
            // on.
            System.gc();
        } catch (Exception e) {
            if (DebugLog.loggingEnabled) {
                Logger2.logException(e);
            }
        }
    }

    public boolean isLauncherApp(String packageName) {
        return launcherPackages.contains(packageName);
    }

    /**
     * Linear search by package name; returns the first match, or null.
     */
    private RunningAppInfo findRunningApp(String pkg, List<RunningAppInfo> runningApps) {
      RunningAppInfo appInRunningList = null;
      for (RunningAppInfo info : runningApps) {
          if (info.packageName.equals(pkg)) {
              appInRunningList = info;
              break;
            }
      }
      return appInRunningList;
    }

    /**
     * Builds one entry per running service, up to 100, so a package with several services appears
     * several times. Services from protected packages or packages the PackageManager cannot
     * resolve are skipped. Memory is the process's total private dirty size, which
     * Debug.MemoryInfo reports in kilobytes.
     */
    public List<FinalRunningAppInfo> getServiceProcesses() {
      List<FinalRunningAppInfo> returnList
          = new ArrayList<FinalRunningAppInfo>();
      List<ActivityManager.RunningServiceInfo> runningServices
                      = queryRunningServices(100);
      for (ActivityManager.RunningServiceInfo info : runningServices) {
          if (info.service == null) {
              continue;
          }
          String packageName = info.service.getPackageName();
          if (ProtectedProcesses.isProtected(packageName)) {
              continue;
          }
          ApplicationInfo appInfo = null;
          try {
              appInfo = packageManager.getApplicationInfo(packageName,
                  PackageManager.GET_META_DATA);
          } catch (PackageManager.NameNotFoundException e) {
              Logger2.logException(e);
          }
          if (appInfo == null) {
              continue;
          }
          int[] pids = {info.pid};
          Debug.MemoryInfo[] mems = activityManager.getProcessMemoryInfo(pids);
          int totalMemory = mems[0].getTotalPrivateDirty();
          boolean sysApp = AppInfoUtils.isSystemApp(appInfo);
          FinalRunningAppInfo newRunningAppInfo = new FinalRunningAppInfo();
          newRunningAppInfo.pids.add(info.pid);
          newRunningAppInfo.packageName = appInfo.packageName;
          newRunningAppInfo.memory = totalMemory;
          newRunningAppInfo.sysApp = sysApp;
          newRunningAppInfo.service = info.service;
          returnList.add(newRunningAppInfo);
      }
      return returnList;
    }

    public long getAvailableMemory() {
      return queryAvailableMemory(true);
    }

    /**
     * With includeCachedMemory false, availMem in bytes is shifted right by 10 into kilobytes,
     * e.g. 2147483648 >> 10 = 2097152; otherwise the estimate comes from BoostProtector.
     */
    public long queryAvailableMemory(boolean includeCachedMemory) {
      if (!includeCachedMemory) {
          ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
          activityManager.getMemoryInfo(outInfo);
          return outInfo.availMem >> 10;
      }
      return BoostProtector.getInstance().estimateAvailableMemory();
    }

    public long getTotalMemory() {
      // Retries the meminfo read whenever the cached value is zero, so a failed read in the
      // constructor is not permanent.
      if (totalMemory == 0) {
          totalMemory = readTotalMemory();
        }
      return totalMemory;
    }

    // Parses the numeric value on the first line of /proc/meminfo.
    private long readTotalMemory() {
        long minFree = 0;
        FileReader fstream = null;
        BufferedReader in = null;

        try {
            fstream = new FileReader("/proc/meminfo");
            in = new BufferedReader(fstream, 4096);
            String controlStr = in.readLine();
            if (controlStr != null) {
                // Splitting on whitespace turns "MemTotal:   3891200 kB" into ["MemTotal:",
                // "3891200", "kB"], so tokens[1] is the size in kilobytes.
                String[] tokens = controlStr.split("\\s+");
                if (tokens.length > 1) {
                    minFree = Long.parseLong(tokens[1]);
                }
            }
        } catch (NumberFormatException e) {
            // Any read or parse failure leaves the result at 0.
            Logger2.logException(e);
        } catch (FileNotFoundException e) {
            Logger2.logException(e);
        } catch (IOException e) {
            Logger2.logException(e);
        } finally {
          // The reader is closed before the FileReader under it; each close has its own guard, so
          // one failure does not skip the other.
          if (in != null) {
            try {
              in.close();
            } catch (IOException e) {
                  Logger2.logException(e);
            }
          }
          if (fstream != null) {
            try {
              fstream.close();
            } catch (IOException e) {
                Logger2.logException(e);
            }
          }
        }
        return minFree;
    }

    /**
     * The kill runs later on the main thread through MainHandler, so this returns before the
     * package is stopped; any exception from the system call is swallowed.
     */
    public void killApp(final String packageName) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    activityManager.killBackgroundProcesses(packageName);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Finds the running process with this pid and stops the first package in its package list,
     * using killBackgroundProcesses or restartPackage depending on AppConfig. An unknown pid does
     * nothing, and exceptions are swallowed.
     */
    public void killProcess(int pid) {
        try {
          List<ActivityManager.RunningAppProcessInfo> appProcessInfos
                          = activityManager.getRunningAppProcesses();
          for (ActivityManager.RunningAppProcessInfo info : appProcessInfos) {
              if (info.pid == pid) {
                  String[] pkgNameList = info.pkgList;
                  if (AppConfig.USE_KILL_BACKGROUND) {
                      activityManager.killBackgroundProcesses(pkgNameList[0]);
                  } else {
                      activityManager.restartPackage(pkgNameList[0]);
                      }
              }
          }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the argument list: the directory found for app_process, a fixed class name, then a
     * mode flag and the package name, plus the user id in the core_fs mode. The asset jar is
     * extracted before the run and passed as the class path.
     */
    public void startFsProcess(String packageName) {
        ArrayList<String> params = new ArrayList<String>();

        String clazzName = "com.gau.go.taskmanager.CoreFS";

        params.add(findBinaryDirectory("app_process"));
        params.add(clazzName);

        boolean useCoreFs = AppConfig.USE_CORE_FS;
        if (useCoreFs) {
          params.add("-fs17");
          params.add(packageName);

          int appuid = getUserId(context, packageName);
          params.add(String.valueOf(appuid));
        } else {
          params.add("-fs");
          params.add(packageName);
        }

        String libfile = extractCoreJar(context);
        runShellCommand(context, "app_process", params, libfile);
    }

    /**
     * Returns the first PATH entry that holds a file with this name, e.g. PATH "/sbin:/system/bin"
     * with app_process only in /system/bin gives "/system/bin". An empty PATH yields null; a
     * single entry, or no entry holding the file, yields the whole PATH string.
     */
    private String findBinaryDirectory(String name) {
        String bindir = System.getenv("PATH");
        if (TextUtils.isEmpty(bindir)) {
          return null;
        }

        if (!bindir.contains(":")) {
          return bindir;
        }

        String[] paths = bindir.split(":");
        for (String path : paths) {
          File f = new File(path, name);
          if (f.isFile()) {
            return path;
          }
        }
        return bindir;
    }

    // Android user id derived from the application's uid.
    private final int getUserId(Context context, String packageName) {
        int uid = 0;
        try {
          ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
          uid = appInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
          Logger2.logException(e);
        }
        // Integer division by 100000 gives the user id, e.g. uid 1010123 gives 10; an unknown
        // package leaves uid 0 and so user 0.
        return uid / 100000 ;
    }

    /**
     * Copies the chosen jar from the assets into the app's files directory unless a file already
     * exists there, and returns its absolute path. An existing file is reused as it is; a failed
     * copy returns null.
     */
    private static final String extractCoreJar(Context context) {
        boolean useCoreFs = AppConfig.USE_CORE_FS;

        String targetFile = useCoreFs ? "core_fs.jar" : "tkcore.jar";

        java.io.File destFile = context.getFileStreamPath(targetFile);
        if (destFile == null) {
          return null;
        }
        if (!destFile.exists() || !destFile.isFile()) {
          InputStream in = null;
          FileOutputStream out = null;

          try {
            in = context.getAssets().open(targetFile);
            out = new FileOutputStream(destFile);

            byte[] buffer = new byte[4096];
            int len = 0;
            // Copies in 4096-byte chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
              out.write(buffer, 0, len);
            }
            out.flush();
          } catch (IOException e) {
            Logger2.logException(e);
            destFile = null;
          } finally {
            if (out != null) {
              try {
                out.close();
              } catch (IOException e) {
                  Logger2.logException(e);
              }
            }
            if (in != null) {
              try {
                in.close();
              } catch (IOException e) {
                Logger2.logException(e);
              }
            }
          }
        }
        return destFile != null ? destFile.getAbsolutePath() : null;
    }

    /**
     * Resolves the binary's directory again and passes the full path to buildShellCommand. Returns
     * false when no directory is found, and otherwise buildShellCommand's result, which is false.
     */
    private boolean runShellCommand(Context context, String name, ArrayList<String> args, String lib) {
        String binDir = findBinaryDirectory(name);
        if (binDir != null) {
          String path = joinPath(binDir, name);
          return buildShellCommand(context, path, args, lib);
        }
        return false;
    }

    /**
     * Adds a separator only when path1 lacks a trailing slash, so "/system/bin" and "app_process"
     * give "/system/bin/app_process".
     */
    private static String joinPath(String path1, String path2) {
        StringBuffer sb = new StringBuffer(path1);
        if (!path1.endsWith("/")) {
          sb.append("/");
        }
        sb.append(path2);
        return sb.toString();
    }

    // Assembles the command line only; nothing is executed.
    private boolean buildShellCommand(Context context, String path, ArrayList<String> args, String lib) {
        // The line takes the form of optional environment assignments, a space, the binary path,
        // then each argument followed by a space, ending in a newline.
        StringBuilder sb = new StringBuilder();
        if (AppConfig.USE_LIBRARY_PATH) {
          sb.append("LD_LIBRARY_PATH=/vendor/lib:/system/lib ");
        }

        if (!TextUtils.isEmpty(lib)) {
          sb.append("CLASSPATH=");
          sb.append(lib);
        }
        sb.append(" ");
        sb.append(path);
        sb.append(" ");
        for (String arg : args) {
          sb.append(arg);
          sb.append(" ");
        }
        sb.append("\n");
        return false;
    }

    /**
     * Static, so it runs without the singleton. It fetches every running service once, then clears
     * and refills each app's services list with the services whose package matches. A null or
     * empty list is returned unchanged.
     */
    public static List<RunningAppInfo> attachServiceInfo(Context context, List<RunningAppInfo> appList) {
        if ((appList == null) || (appList.size() == 0)) {
            return appList;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (RunningAppInfo app : appList) {
            app.services.clear();
            if (services != null) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    if (app.packageName.equals(service.service.getPackageName())) {
                        app.services.add(service.service);
                    }
                }
            }
        }
        return appList;
    }

    /**
     * Never returns null: a failed or null query yields an empty list that callers can iterate
     * directly.
     */
    public List<ActivityManager.RunningServiceInfo> queryRunningServices(int maxNum) {
        List<ActivityManager.RunningServiceInfo> runningServices = null;
        try {
            runningServices = activityManager.getRunningServices(maxNum);
        } catch(Exception e) {
            Logger2.logException(e);
        }
        if (runningServices == null) {
            runningServices = new ArrayList<ActivityManager.RunningServiceInfo>();
        }
        return runningServices;
    }

    /**
     * True when any service in the list belongs to packageName and runs in the foreground; a null
     * or empty list or an empty name gives false.
     */
    public boolean hasForegroundService(List<ActivityManager.RunningServiceInfo> services, String packageName) {
        if ((services == null) || (services.size() == 0) || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getPackageName().equals(packageName)
                    && (service.foreground)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the exact protected list first, then the looser match that also weighs whether the
     * app is a system app. A package the PackageManager cannot find counts as not protected.
     */
    public boolean isProtectedPackage(String packageName) {
        boolean protectedProcess = ProtectedProcesses.isProtected(packageName);
        if (protectedProcess) {
            return true;
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
        }
        if (appInfo == null) {
            return false;
        }
        boolean systemApp = AppInfoUtils.isSystemApp(appInfo);
        return ProtectedProcesses.isProtected(packageName, systemApp);
    }

    /**
     * Stores and returns availMemory divided by totalMemory as a float, e.g. 1048576 / 4194304 =
     * 0.25. Because the division is in floating point, a zero total gives infinity or NaN rather
     * than an exception.
     */
    public float computeUsageRatio(long availMemory, long totalMemory) {
        usageRatio = (availMemory * 1.0f / totalMemory);
        return usageRatio;
    }

    /**
     * Returns the last computed ratio, or 1.0 if computeUsageRatio has not run yet.
     */
    public float getUsageRatio() {
        return usageRatio;
    }

}
