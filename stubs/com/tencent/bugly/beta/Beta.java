/*
 * Stand-in for Tencent Bugly's upgrade service (com.tencent.bugly.beta.Beta), which no public
 * registry serves. It holds the settings the app gives it; checkUpgrade answers that there is no
 * upgrade.
 */
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;
    public static boolean canShowApkInfo;
    public static boolean autoDownloadOnWifi;
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();
    /** How many times an upgrade check was asked for. */
    public static int upgradeChecks;

    /** There is no upgrade server here: the check always finds no new version and says so. */
    public static void checkUpgrade() {
        upgradeChecks++;
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
