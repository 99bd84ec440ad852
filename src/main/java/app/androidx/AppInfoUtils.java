/*
 * Gathers facts about installed packages, running processes and the app in the foreground, using
 * PackageManager, ActivityManager, UsageStatsManager and files under /proc. isForeground picks a
 * strategy from the BuildFlags version checks. Before Lollipop it asks for the top running task.
 * From Lollipop on it uses the latest MOVE_TO_FOREGROUND usage event, falls back on API 21 to the
 * process list or a /proc scan, and ends with isForegroundByTasks. Three static fields carry state
 * between calls: detectMode, lastTopComponent and cachedTargetSdk. The usage-access checks decide
 * when openUsageSettings or PermissionActivity is shown.
 */
package app.androidx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageEvents.Event;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.alterel.booster.AppApplication;
import com.alterel.booster.permission.PermissionActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class AppInfoUtils {
    /**
     * Values for detectMode. MODE_UNSET means isForegroundByTasks has not yet probed the device,
     * so it will choose between the process list and the head-process lookup on its next call.
     */
    private static final int MODE_UNSET                = 0;
    private static final int MODE_PROCESSES            = 1;
    private static final int MODE_TASKS                = 2;
    /**
     * Only isForegroundByTasks writes this, and only while it is MODE_UNSET, so the first probe
     * result holds for every later call in the process.
     */
    private static int detectMode = MODE_UNSET;

    /**
     * Returns the hashCode of the first signature in this app's own PackageInfo. The result is 0
     * when the lookup throws NameNotFoundException or the signature array is null or empty.
     */
    public static int getSignatureHash(Context context){
        int signatureHashCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if(signatures != null && signatures.length > 0){
                if(signatures.length > 0){
                    Signature signature = signatures[0];
                    Log.d("CCC","signature.hashCode() " + signature.hashCode());
                    signatureHashCode = signature.hashCode();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(e);
        }
        return signatureHashCode;
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running-process list.
     * Returns null when the service or the list is null, when no entry matches, or on any
     * exception.
     */
    public static String getProcessName(Context cxt) {
        try {
            ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            if(activityManager == null){
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if(procInfos == null){
                return null;
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo != null && procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline. String.trim strips chars up to U+0020, which
     * includes trailing NUL bytes. Returns null when the read throws.
     */
    public static String readProcessCmdline(final int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            Logger2.log(throwable);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                Logger2.log(exception);
            }
        }
        return null;
    }

    public static boolean isPermissionGranted() {
        // Uses the application context, so the result does not depend on any particular Activity.
        return PermissionChecker.isFloatingWindowEnabled(AppApplication.getAppContext());
    }

    /**
     * @param context
     * @param pkgName - package for which we want to know installed time.
     * @return first install time
     */
    public static long getFirstInstallTime(Context context, String pkgName) {
        // getPackageInfo returns null for an unknown package, and the overload below turns that
        // null into 0.
        PackageInfo packageInfo = getPackageInfo(context, pkgName);
        return getFirstInstallTime(context, packageInfo);
    }

    public static long getFirstInstallTime(Context context, PackageInfo packageInfo) {
        long firstInstallTime = 0;
        if (null != packageInfo) {
            firstInstallTime = packageInfo.firstInstallTime;
        }
        return firstInstallTime;
    }



    /**
     * Tries the actions from most specific to most general and starts only the first one that some
     * activity can handle. For example, if the usage-access screen does not resolve, the security
     * screen opens. If none resolves, nothing is started.
     */
    public static void openUsageSettings(Context context) {
        String[] actions = {
                Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_SECURITY_SETTINGS,
                Settings.ACTION_SETTINGS
        };
        for (String action: actions) {
            Intent intent = new Intent(action);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
                return;
            }
        }
    }

    /**
     *  Returns whether usage stats of the last five minutes can be read.
     */
    public static boolean hasRecentUsageStats() {
        boolean hasAccess = false;
        try {
            long current = System.currentTimeMillis();
            UsageStatsManager manager = (UsageStatsManager) AppApplication.getAppContext().getSystemService("usagestats");
            // Any exception, including a null manager, is swallowed and leaves hasAccess false; an
            // empty result counts as no access.
            List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, current - 5 * DateUtils.MINUTE_IN_MILLIS, current);
            hasAccess = null != stats && !stats.isEmpty();
        } catch (Exception e) {
        }
        return hasAccess;
    }

    /**
     * Uses the non-strict check, so it only prompts on API 24 and higher. It launches
     * PermissionActivity with the caller's from code and returns true exactly when that launch
     * happened.
     */
    public static boolean showPermissionIfNeeded(Context context, int from) {
        boolean permissionNotAvailable = !checkUsageAccess(false);
        if (permissionNotAvailable) {
            PermissionActivity.launch(from, context);
            return true;
        }
        return false;
    }

    /**
     * Strict mode demands real usage data from Lollipop (API 21) up, while non-strict mode only
     * does so from N (API 24). Below the relevant level it assumes access. For example, on API 22
     * a strict call checks stats, but a non-strict call returns true.
     */
    public static boolean checkUsageAccess(boolean strict) {
        if (strict) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return AppInfoUtils.hasRecentUsageStats();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return AppInfoUtils.hasRecentUsageStats();
            }
        }

        return true;
    }


    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, which are the ones
        // an implicit startActivity can reach.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean hasAppFlag(Context context, String pkgName) {
        boolean result = true;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(pkgName, 0);
            if ((info.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                result = false;
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
        return result;
    }


    /**
     * Never returns null: a throw or a null result from PackageManager yields a new empty list.
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = null;
        try {
            packages = packageManager.getInstalledPackages(0);
        } catch (Throwable t) {
            Logger2.log(t);
        }
        if (packages == null) {
            return new ArrayList<>();
        }
        return packages;
    }

    public static List<String> getInstalledPackageNames(Context context) {
        List<PackageInfo> installedPackages = getInstalledPackages(context);
        // Names keep the order PackageManager returned them in, one per package.
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : installedPackages) {
            packageNames.add(packageInfo.packageName);
        }
        return packageNames;
    }

    /**
     * Prefers the application label of the activity's package and falls back to the ResolveInfo's
     * own label when the package lookup fails.
     */
    public static String getAppLabel(ResolveInfo resolveInfo, PackageManager pm) {
        String appLabel;
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, 0);
            appLabel = pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appLabel = resolveInfo.loadLabel(pm).toString();
        }
        return appLabel;
    }

    public static String getAppLabel(Context context, String pkgName) {
        return getAppLabel(context, getPackageInfo(context, pkgName));
    }

    public static String getAppLabel(Context context, PackageInfo pkgInfo) {
        String label = "";
        // Returns an empty label, not null, when the package could not be looked up.
        if (null != pkgInfo) {
            label = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        }
        return label;
    }


    /**
     * Returns null on any exception, not only for a missing package; callers such as getAppLabel
     * and getFirstInstallTime rely on that null.
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            Logger2.log(e);
        }
        return packageInfo;
    }

    /**
     * Collects the packages of every activity that answers ACTION_MAIN with CATEGORY_HOME. Empty
     * package names are dropped, but duplicates from one package with several home activities are
     * kept.
     */
    public static List<String> getHomePackageNames(Context context) {
        List<String> homePackageNames = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = null;
        try {
            resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            Logger2.log(e);
        }

        if (null != resolveInfos && !resolveInfos.isEmpty()) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (!TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                    homePackageNames.add(resolveInfo.activityInfo.packageName);
                }
            }
        }
        return homePackageNames;
    }


    /**
     * Looks up the explicit component of the intent. It returns true for system or updated-system
     * apps, and false when the context is null or the activity is not found.
     */
    public static boolean isSystemComponent(Context context, Intent intent) {
        boolean result = false;
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo info = packageManager.getActivityInfo(intent.getComponent(), 0).applicationInfo;
                if (info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                    result = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.log(e);
            }
        }
        return result;
    }

    /**
     * Tells whether an {@link ApplicationInfo} is a system application.
     *
     * @param applicationInfo the application to test.
     * @return whether the application is a system application or not.
     */
    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // A null info counts as not a system app instead of throwing.
        if (applicationInfo == null) {
            return false;
        }

        boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean isUpdatedSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        return isSystemApp || isUpdatedSystemApp;
    }

    /**
     * Reports the modification time of the APK at sourceDir for the intent's component. Returns 0
     * on any lookup failure, and File.lastModified also gives 0 for a missing file.
     */
    public static long getApkLastModified(PackageManager pm, Intent intent) {
        try {
            ActivityInfo ai = pm.getActivityInfo(intent.getComponent(), 0);
            String apkDir = ai.applicationInfo.sourceDir;
            File apkFile = new File(apkDir);
            return apkFile.lastModified();
        } catch (Exception e) {
            Logger2.log(e);
        }
        return 0;
    }

    /**
     * Returns true if any of pkgNames appears to be in the foreground. On API 22 and up it reads
     * the usage top component, but only when any stats exist for the last day. On 21 it also has
     * process-based fallbacks. If no top component matches, isForegroundByTasks gets the last
     * word, so a mismatch there is not final.
     */
    @SuppressLint("DefaultLocale")
    public static boolean isForeground(Context context, List<String> pkgNames) {
        if (!BuildFlags.isLollipopOrAbove) {
            return isAnyProcessRunning(context, pkgNames);
        }

        ComponentName topComponent = null;
        if (BuildFlags.isLollipopMr1OrAbove) {
            if (hasUsageStats(context)) {
                topComponent = getUsageTopComponent(context);
            }
        } else if (BuildFlags.isLollipopOrAbove) {
            if (hasUsageStatsLegacy(context)) {
                topComponent = getTopComponentWithFallback(context);
            }
        }
        if (topComponent != null) {
            String foregroundPkg = topComponent.getPackageName();
            // getForegroundPackage yields "" when its scan finds nothing, and the string checked
            // here is also rejected, so neither can match a caller's package.
            if (!TextUtils.isEmpty(foregroundPkg) && !"invalid_package_name".equals(foregroundPkg)) {
                for (String pkg : pkgNames) {
                    if (foregroundPkg.equals(pkg)) {
                        return true;
                    }
                }
            }
        }

        // Reached both when no top component was found and when it named some other package.
        return isForegroundByTasks(context, pkgNames);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static ComponentName getUsageTopComponent(Context context) {
        final UsageStatsManager manager = getUsageStatsManager(context);
        return queryTopComponent(manager);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static ComponentName getTopComponentWithFallback(Context context) {
        final UsageStatsManager manager = getUsageStatsManager(context);

        ComponentName componentName;
        componentName = queryTopComponent(manager);
        // Fallback only happens while lastTopComponent has never been set, because
        // queryTopComponent returns that cached value whenever its window holds no foreground
        // event.
        if (componentName == null) {
            componentName = getTopComponentFromProcesses(context);
        }
        return componentName;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static ComponentName queryTopComponent(UsageStatsManager manager) {
        if (manager == null) {
            return null;
        }
        if (BuildFlags.isLollipopOrAbove) {
            final long current = System.currentTimeMillis();
            final long recent = current - EVENT_WINDOW_MS;
            // getNextEvent overwrites the Event passed to it, so one instance from
            // UsageEventHolder serves the whole loop.
            final Event event = UsageEventHolder.getSharedEvent();
            UsageEvents events = null;
            try {
                events = manager.queryEvents(recent, current);
            } catch (Throwable t) {
                Logger2.log(t);
            }
            String lastEventPkg = null;
            String lastEventClass = null;
            if (events != null) {
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    int eventType = event.getEventType();
                    if (eventType == Event.MOVE_TO_FOREGROUND) {
                        event.getTimeStamp();
                        lastEventPkg = event.getPackageName();
                        lastEventClass = event.getClassName();
                    }
                }
            }
            // ComponentName rejects a null class name, so an event without a class becomes an
            // empty class name.
            if (TextUtils.isEmpty(lastEventClass)) {
                lastEventClass = "";
            }
            if (!TextUtils.isEmpty(lastEventPkg)) {
                lastTopComponent = new ComponentName(lastEventPkg, lastEventClass);
            }
        }
        return lastTopComponent;
    }

    /**
     * Always false before Lollipop, and also when BuildFlags.skipProcessScan is set. The first
     * call probes once: five or more running processes, or three or more tasks, selects the
     * process-list check for good. Otherwise it reads the head process from ProcessInfoProvider.
     */
    public static boolean isForegroundByTasks(Context context, List<String> pkgNames) {
        boolean result = false;
        if (BuildFlags.isLollipopOrAbove) {
            if (BuildFlags.skipProcessScan) {
                return false;
            }
            try {
                if (detectMode == MODE_UNSET) {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                    if ((processes != null && processes.size() >= 5) || (tasks != null && tasks.size() >= 3)) {
                        detectMode = MODE_PROCESSES;
                    } else {
                        detectMode = MODE_TASKS;
                    }
                }
                if (detectMode == MODE_PROCESSES) {
                    result = isAnyProcessRunning(context, pkgNames);
                } else {
                    // Picks the argument whose text appears, case-insensitively, inside the
                    // process name, or else the first argument. For example, name "com.a.b:remote"
                    // with args ["com.x", "com.a.b"] gives "com.a.b". An empty args array throws
                    // on index 0, and that exception is caught, leaving false.
                    ProcessInfo headProcess = ProcessInfoProvider.getHeadProcess(context);
                    if (headProcess != null) {
                        String[] pkgList = headProcess.getArgs();
                        String base = headProcess.getName();
                        String myPkgName = "";
                        if (pkgList != null) {
                            int i;
                            for (i = 0; i < pkgList.length; i++) {
                                if (base.toLowerCase().contains(pkgList[i].toLowerCase())) {
                                    myPkgName = pkgList[i];
                                    break;
                                }
                            }
                            if (i >= pkgList.length) {
                                myPkgName = pkgList[0];
                            }
                            for (String pkg : pkgNames) {
                                if (myPkgName.equals(pkg)) {
                                    result = true;
                                    break;
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                Logger2.log(e);
            } catch (Error e) {
                Logger2.log(e);
            }
        } // end check SDK
        return result;
    }

    /**
     * Last component built by queryTopComponent. Both usage-based paths share it, and it is
     * returned whenever the event window has no foreground event.
     */
    private static ComponentName lastTopComponent;

    /**
     * On API 21 exactly, it takes the first running process that hosts a single package. In every
     * other case, or when that step fails or finds nothing, it scans /proc. The class name is
     * always empty.
     */
    private static ComponentName getTopComponentFromProcesses(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
                if (processInfos != null) {
                    int size = processInfos.size();
                    for (int i = 0; i < size; i++) {
                        if (processInfos.get(i).pkgList.length == 1) {
                            ComponentName componentName = new ComponentName(processInfos.get(i).pkgList[0], "");
                            return componentName;
                        }
                    }
                }
            } catch (Exception e) {
                // fall back to scanning /proc
            }
        }
        return new ComponentName(getForegroundPackage(context), "");
    }

    /**
     * Keeps only all-digit names, which are the per-process directories under /proc.
     */
    private static final FilenameFilter PID_DIR_FILTER = new FilenameFilter() {
        private Pattern pattern = Pattern.compile("^[0-9]+$");

        @Override
        public boolean accept(File dir, String name) {
            return pattern.matcher(name).matches();
        }
    };

    /**
     * Picks the app process with the lowest oom_score among those whose cgroup is not
     * bg_non_interactive and whose oom_score_adj is 0 or unreadable, then maps its uid to a
     * package. Any process whose files fail to read or parse is logged and skipped. Returns ""
     * when /proc cannot be listed, no process qualifies, or the uid has no packages.
     */
    public static String getForegroundPackage(Context context) {
        File[] procDirs = new File("/proc").listFiles(PID_DIR_FILTER);
        if (procDirs == null || procDirs.length == 0) {
            return "";
        }

        int bestOomUid = -1;
        int bestOom = Integer.MAX_VALUE;
        for (File dir : procDirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            int pid;
            try {
                pid = Integer.parseInt(dir.getName());
            } catch (NumberFormatException e) {
                continue;
            }

            try {
                String cgroup = readFileText(String.format("/proc/%d/cgroup", pid));

                String[] lines = cgroup.split("\n");
                // Only a two-line cgroup file, with cpu first and cpuacct second, is understood;
                // any other layout skips the process.
                if (lines.length != 2) {
                    continue;
                }

                final String cpuSubsystem = lines[0];
                final String cpuaccctSubsystem = lines[1];

                if (!cpuaccctSubsystem.endsWith(Integer.toString(pid))) {
                    continue;
                }
                if (cpuSubsystem.endsWith("bg_non_interactive")) {
                    continue;
                }

                // Worked example: "2:cpuacct:/uid_10045/pid_1234" splits on ":" to give
                // "/uid_10045/pid_1234". Splitting that on "/" gives ["", "uid_10045",
                // "pid_1234"], so index 1 minus "uid_" is 10045. A shorter path throws
                // IndexOutOfBoundsException, which is caught.
                String[] cpuSubsystemFolders = cpuaccctSubsystem.split(":");
                String uid = cpuSubsystemFolders[2].split("/")[1].replace("uid_", "");
                int uidInt = Integer.parseInt(uid);

                // UIDs 1000 through 1038 inclusive are excluded before any further reads.
                if (uidInt >= 1000 && uidInt <= 1038) {
                    continue;
                }

                // strip the per-user offset to get the app id
                int appId;
                // Subtracts FIRST_APPLICATION_UID (10000), then UID_RANGE until the value is at
                // most 100000. For example, uid 1010045 gives 1000045, then steps down to 45. Only
                // the sign is checked afterwards: uids below 10000 are skipped.
                for (appId = uidInt - android.os.Process.FIRST_APPLICATION_UID; appId > UID_RANGE; appId -= UID_RANGE) ;
                if (appId < 0) {
                    continue;
                }

                File oomAdj = new File(String.format("/proc/%d/oom_score_adj", pid));
                // An unreadable oom_score_adj does not exclude the process; a readable nonzero
                // value does.
                if (oomAdj.canRead()) {
                    int adj = Integer.parseInt(readFileText(oomAdj.getAbsolutePath()));
                    if (adj != 0) {
                        continue;
                    }
                }

                int oomscore = Integer.parseInt(readFileText(String.format("/proc/%d/oom_score", pid)));

                // Strictly lower wins, so on a tie the process listed first keeps its place.
                if (oomscore < bestOom) {
                    bestOom = oomscore;
                    bestOomUid = uidInt;
                }
            } catch (IOException | IndexOutOfBoundsException | NumberFormatException e) {
                Logger2.log(e);
            }
        }

        if (bestOomUid == -1) {
            return "";
        }

        // A shared uid can map to several packages, and only the first is returned.
        String[] uidPackages = context.getPackageManager().getPackagesForUid(bestOomUid);
        if (uidPackages == null || uidPackages.length == 0) {
            return "";
        }
        return uidPackages[0];
    }

    /**
     * Joins the file's lines with "\n" and no trailing newline. For an empty file the first
     * readLine gives null, which StringBuilder appends as "null".
     */
    private static String readFileText(String uri) throws IOException {
        StringBuilder buffer = new StringBuilder();
        String line;
        BufferedReader br = new BufferedReader(new FileReader(uri));

        try {
            buffer.append(br.readLine());
            while ((line = br.readLine()) != null) {
                buffer.append('\n');
                buffer.append(line);
            }
        } finally {
            br.close();
        }
        return buffer.toString();
    }

    /**
     * Event window for queryTopComponent (10 seconds), and the uid span that getForegroundPackage
     * subtracts per step.
     */
    private static final int EVENT_WINDOW_MS = 10000;
    private static final int UID_RANGE = 100000;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean hasUsageStats(Context context) {
        boolean result = false;
        if (BuildFlags.isLollipopMr1OrAbove) {
            UsageStatsManager manager = getUsageStatsManager(context);
            result = hasUsageStats(manager);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageStatsLegacy(Context context) {
        boolean result = false;
        if (BuildFlags.isLollipopOrAbove) {
            UsageStatsManager manager = getUsageStatsManager(context);
            result = hasUsageStats(manager);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasUsageStats(UsageStatsManager manager) {
        boolean result = false;
        if (manager == null || !BuildFlags.isLollipopOrAbove) {
            return false;
        }
        final long current = System.currentTimeMillis();
        final long recent = current - DateUtils.DAY_IN_MILLIS;
        List<UsageStats> stats = null;
        try {
            stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, recent, current);
        } catch (Throwable t) {
            Logger2.log(t);
        }
        result = stats != null && !stats.isEmpty();
        return result;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static UsageStatsManager getUsageStatsManager(Context context) {
        UsageStatsManager usageStatsManager = null;
        if (BuildFlags.isLollipopMr1OrAbove) {
            usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        } else {
            try {
                usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            } catch (Throwable t) {
                Logger2.log(t);
            }
        }
        return usageStatsManager;
    }

    public static boolean isAnyProcessRunning(Context context, List<String> processNameList) {
        // Returns on the first match; an empty list gives false.
        for (String name : processNameList) {
            if (isProcessRunning(context, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From Lollipop on, true when any process at IMPORTANCE_FOREGROUND has this process name or
     * lists this package. Before Lollipop it compares the name with the top task's package. Empty
     * input and lookup failures give false.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        boolean isRun = false;
        if (BuildFlags.isLollipopOrAbove) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
                if (processInfos == null)
                    return false;
                for (ActivityManager.RunningAppProcessInfo amProcess : processInfos) {
                    if (amProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        if (amProcess.processName.equals(processName) || Arrays.asList(amProcess.pkgList).contains(processName)) {
                            isRun = true;
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.error(e.toString());
            }
        } else {
            String pkgName = getTopPackageName(context);
            if (pkgName.equals(processName)) {
                isRun = true;
            } else {
                isRun = false;
            }
        }

        return isRun;


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getTopPackageName(Context context) {
        ComponentName topAct = getTopComponent(context);
        if (null == topAct) {
            return "";
        } else {
            return topAct.getPackageName();
        }
    }

    /**
     * Must only be called before Lollipop, because it throws IllegalStateException otherwise;
     * isProcessRunning reaches it only on that branch. Returns null on a failure or an empty task
     * list.
     */
    public static ComponentName getTopComponent(Context context) {
        if (BuildFlags.isLollipopOrAbove) {
            throw new IllegalStateException("getTopActivity() has no mean for above LOLLIPOP!");
        }
        ComponentName topAct = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
                return topAct;
            }
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
            topAct = taskInfo.topActivity;
        } catch (Exception e) {
            topAct = null;
        }
        return topAct;
    }

    /**
     * Stays -1 until a positive targetSdkVersion is read. Failures are not cached, so a later call
     * retries.
     */
    private static int cachedTargetSdk = -1;

    /**
     * For example, a first call reading 28 stores and returns 28, and later calls skip
     * PackageManager entirely. If the lookup throws, it returns -1.
     */
    public static int getTargetSdkVersion(Context context) {
        if (cachedTargetSdk > 0) {
            return cachedTargetSdk;
        }

        int targetSdk = -1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            if (info != null) {
                targetSdk = info.targetSdkVersion;
            }
        } catch (Throwable t) {
            Logger2.log(t);
        }
        if (targetSdk > 0) {
            cachedTargetSdk = targetSdk;
        }
        return cachedTargetSdk;
    }
}
