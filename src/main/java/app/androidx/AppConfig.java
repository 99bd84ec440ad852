package app.androidx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Build- and device-dependent switches of the app, and the analytics key from the manifest's
 * UMENG_APPKEY meta-data.
 */
public final class AppConfig {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    /** Stops a process with killBackgroundProcesses rather than the old restartPackage. */
    public static final boolean USE_KILL_BACKGROUND = true;
    public static final boolean USE_CORE_FS = false;
    public static final boolean USE_LIBRARY_PATH = false;
    /** getPackageSizeInfo is declared on PackageManager, so it is found with getMethod. */
    public static final boolean isPublicApi = true;
    public static final boolean useReflectionFallback = true;
    /** From Android O the external cache counts into an app's cache size. */
    public static final boolean useNewApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean needsWordJoiner = false;
    private static String umengKey = "";

    private AppConfig() {
    }

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                umengKey = info.metaData.getString("UMENG_APPKEY", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.log(e);
        }
    }

    public static String getUmengKey() {
        return umengKey;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
