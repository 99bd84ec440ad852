package app.androidx;

import android.os.Build;

/**
 * Build- and platform-dependent switches.
 */
public final class BuildFlags {
    public static final boolean isLollipopOrAbove = Build.VERSION.SDK_INT >= 21;
    public static final boolean isLollipopMr1OrAbove = Build.VERSION.SDK_INT >= 22;
    /** From Android N other apps' /proc entries can't be read. */
    public static final boolean skipProcessScan = Build.VERSION.SDK_INT >= 24;
    /** The app manager shows a single page, with no tab strip. */
    public static final boolean tabsEnabled = false;
    public static final boolean useGetMethod = AppConfig.useNewApi;

    public static boolean isTabTitleHidden() {
        return !tabsEnabled;
    }
}
