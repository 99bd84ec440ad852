package app.androidx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.alterel.booster.AppApplication;
import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Package and .apk helpers of the app manager: reading .apk files, and the system install,
 * uninstall and app-info screens.
 */
public final class ApkUtil {

    /**
     * Fills the entry from the .apk at path; false when the file is no readable .apk.
     */
    public static boolean parseApk(Context context, String path, File file, ApkEntry entry) {
        if (!path.toLowerCase().endsWith(".apk")) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return false;
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        entry.path = path;
        entry.packageName = info.packageName;
        entry.name = info.applicationInfo.loadLabel(pm).toString();
        entry.versionName = info.versionName;
        entry.versionCode = info.versionCode;
        entry.size = file.length();
        entry.setInstalled(AppInfoUtils.getPackageInfo(context, info.packageName) != null);
        return true;
    }

    public static Drawable loadApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return pm.getDefaultActivityIcon();
        }
        info.applicationInfo.sourceDir = path;
        info.applicationInfo.publicSourceDir = path;
        return info.applicationInfo.loadIcon(pm);
    }

    /**
     * Shows a path on external storage relative to its root, e.g. "sdcard/backup/apps/a.apk".
     */
    public static String formatPath(String path) {
        String root = Environment.getExternalStorageDirectory().getPath();
        return path.startsWith(root) ? "sdcard" + path.substring(root.length()) : path;
    }

    /**
     * Opens the system installer; from API 24 the file is shared through the FileProvider.
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the system uninstall screen; its result comes back to the fragment with requestCode.
     */
    public static void uninstall(Fragment fragment, String packageName, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openAppDetails(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }

    /**
     * The date-tab line of a row: the install date.
     */
    public static String getDetailText(Context context, long installTime) {
        return context.getString(R.string.app_manager_tab_text_date) + ":" + DateUtils.formatTime(installTime, DateUtils.DATE_FORMAT);
    }

    public static Set<String> getInstalledPackages(Context context) {
        return new HashSet<>(AppInfoUtils.getInstalledPackageNames(context));
    }

    public static Set<String> getInstalledPackages() {
        return getInstalledPackages(AppApplication.getAppContext());
    }

    /**
     * The packages in use now: the foreground app from the usage events, with the running
     * processes as fallback when withFallback is set.
     */
    public static List<String> getPackageNames(Context context, boolean withFallback) {
        List<String> names = new ArrayList<>();
        ComponentName top = withFallback ? AppInfoUtils.getTopComponentWithFallback(context) : AppInfoUtils.getUsageTopComponent(context);
        if (top != null) {
            names.add(top.getPackageName());
        }
        return names;
    }

    /**
     * The home (launcher) apps, which are always in use.
     */
    public static Set<String> getLaunchablePackages(Context context) {
        return new HashSet<>(AppInfoUtils.getHomePackageNames(context));
    }
}
