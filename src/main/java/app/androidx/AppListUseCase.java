/*
 * Builds the list of launchable apps as an RxJava Observable that emits one list and then
 * completes. It queries launcher activities from PackageManager, either all of them or only those
 * named by the request's filter, and drops entries from the com.android.settings package. Each
 * remaining entry gets a size filled in. On API 26 and later the size comes from
 * StorageStatsManager, and on older releases from a reflective call with a SizeObserver callback.
 * queryLauncherActivities is static and is shared with the favorites repository.
 */
package app.androidx;

import io.reactivex.Observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.alterel.booster.AppApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AppListUseCase extends UseCase<AppListRequest, List<AppInfo2>> {

    private static final String TAG = "AllAppUseCase";

    /**
     * Callback for the reflective size query; it writes into the entry it was created for, so each
     * entry needs its own observer.
     */
    public final class SizeObserver extends IPackageStatsObserver.Stub {

        private AppInfo2 app;

        public SizeObserver(AppInfo2 app) {
            this.app = app;
        }

        @Override
        public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
            // Stored value is cache plus code size, for example 4,000 cache bytes and 10,000 code
            // bytes give 14,000; the entry keeps its previous size until this callback runs.
            app.setCacheSize(stats.cacheSize + stats.codeSize);
        }
    }

    @Override
    protected Observable<List<AppInfo2>> buildObservable(AppListRequest req) {
        return Observable.create(emitter -> {
            PackageManager manager = req.context.getPackageManager();
            List<AppInfo2> appList = new ArrayList<>();
            if (req.packageFilter != null) {
                for (String name : req.packageFilter) {
                    // unflattenFromString gives null for a string without a '/' separator, so a
                    // bare package name such as com.android.contacts takes the else branch, while
                    // package/class strings match one exact activity.
                    ComponentName component = ComponentName.unflattenFromString(name);
                    if (component != null) {
                        List<ResolveInfo> infos = queryLauncherActivities(req.context, component.getPackageName());
                        if (infos.isEmpty()) {
                            continue;
                        }
                        for (ResolveInfo info : infos) {
                            // Only the activity whose class name equals the filter's class is
                            // taken, and the break keeps this at most one entry per filter string.
                            if (!"com.android.settings".equals(info.activityInfo.applicationInfo.packageName) && component.getClassName().equals(info.activityInfo.name)) {
                                appList.add(new AppInfo2(manager, info));
                                break;
                            }
                        }
                    } else {
                        List<ResolveInfo> infos = queryLauncherActivities(req.context, name);
                        if (infos.isEmpty()) {
                            continue;
                        }
                        // For a bare package only its first launcher activity is used, even if the
                        // package declares several.
                        if (!"com.android.settings".equals(infos.get(0).activityInfo.applicationInfo.packageName)) {
                            appList.add(new AppInfo2(manager, infos.get(0)));
                        }
                    }
                }
            } else {
                List<ResolveInfo> infos = queryLauncherActivities(req.context, null);
                for (ResolveInfo info : infos) {
                    if (!"com.android.settings".equals(info.activityInfo.applicationInfo.packageName)) {
                        appList.add(new AppInfo2(manager, info));
                    }
                }
            }
            // Sizes are filled on the thread running this emitter and before onNext, so on API 26
            // and later subscribers receive entries whose size is already set.
            for (AppInfo2 info : appList) {
                fillCacheSize(info);
            }

            emitter.onNext(appList);
            emitter.onComplete();
        });
    }

    @NonNull
    public static List<ResolveInfo> queryLauncherActivities(@NonNull Context context, @Nullable String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent t = new Intent(Intent.ACTION_MAIN);
        t.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!TextUtils.isEmpty(packageName)) {
            t.setPackage(packageName);
        }
        List<ResolveInfo> list;
        // On API 23 and later, MATCH_ALL asks for every matching activity without the default
        // filtering; older releases pass flags 0.
        if (Build.VERSION.SDK_INT >= 23) {
            list = pm.queryIntentActivities(t, PackageManager.MATCH_ALL);
        } else {
            list = pm.queryIntentActivities(t, 0);
        }
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    private void fillCacheSize(AppInfo2 info) {
        if (Build.VERSION.SDK_INT >= 26) {
            queryStorageSize(AppApplication.getAppContext(), info);
        } else {
            if (info.getPackageName() != null) {
                PackageManager pm = AppApplication.getAppContext().getPackageManager();
                try {
                    // Below API 26 the size comes from the hidden getPackageSizeInfo method
                    Method m;
                    // getMethod finds only public methods, including inherited ones, while
                    // getDeclaredMethod finds any method declared on the manager's runtime class
                    // itself but not inherited ones.
                    if (BuildFlags.useGetMethod) {
                        Class[] args = new Class[]{ String.class, IPackageStatsObserver.class };
                        m = pm.getClass().getMethod("getPackageSizeInfo", args);
                    } else {
                        Class[] args = new Class[]{ String.class, IPackageStatsObserver.class };
                        m = pm.getClass().getDeclaredMethod("getPackageSizeInfo", args);
                    }
                    m.invoke(pm, info.getPackageName(), new SizeObserver(info));
                } catch (Exception e) {
                    Logger2.log(e);
                }
            }
        }
    }

    @RequiresApi(api = 26)
    public void queryStorageSize(Context context, AppInfo2 info) {
        StorageStatsManager m = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageStats stats = null;
        try {
            // Stats cover the default storage volume and the current user; any exception leaves
            // stats null, so the entry keeps its earlier size.
            stats = m.queryStatsForPackage(StorageManager.UUID_DEFAULT, info.getPackageName(), android.os.Process.myUserHandle());
        } catch (Exception e) {
            Logger2.log(e);
        }
        if (stats != null) {
            info.setCacheSize(stats.getCacheBytes() + stats.getAppBytes());
        }
    }

    public int getAppUid(Context context, String packName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA);
            return info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(e);
        }
        // Reached only when the package is not installed, so -1 means no such package.
        return -1;
    }
}
