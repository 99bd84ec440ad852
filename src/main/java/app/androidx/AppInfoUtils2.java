/*
 * Supplies fixed app identity values (product id, channel code, language), fixed feature flags,
 * version name and code read from PackageManager, and a usage-day count derived from a first-start
 * time. The fixed getters ignore their Context argument.
 */
package app.androidx;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alterel.booster.AppApplication;

public final class AppInfoUtils2
{
    /**
     * With the channel left at "200", isDefaultChannel returns true.
     */
    private static String channelCode = "200";
    private static String productId = "11111";

    public static String getProductId(Context context)
    {
        return productId;
    }

    public static String getChannelCode(Context context)
    {
        return channelCode;
    }

    public static boolean isDefaultChannel(Context context)
    {
        return "200".equals(getChannelCode(context));
    }

    public static boolean isFeatureF(Context context)
    {
        return false;
    }

    public static boolean isFeatureG(Context context)
    {
        return false;
    }

    public static boolean isFeatureH(Context context)
    {
        return false;
    }

    public static boolean isFeatureI(Context context)
    {
        return false;
    }

    /**
     * Feature J is the only flag here that returns true.
     */
    public static boolean isFeatureJ(Context context)
    {
        return true;
    }

    public static boolean isFeatureK(Context context)
    {
        return false;
    }

    public static String getVersionName(Context context)
    {
        String appVersionName = "";
        PackageManager pm = context.getPackageManager();
        try
        {
            // On any failure the error is logged and the empty-string default is returned.
            appVersionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (Exception e)
        {
            Logger2.logException(e);
        }
        return appVersionName;
    }

    public static int getVersionCode(Context context)
    {
        int version_code = 0;
        PackageManager pm = context.getPackageManager();
        try
        {
            // On any failure the error is logged and 0 is returned.
            version_code = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (Exception e)
        {
            Logger2.logException(e);
        }
        return version_code;
    }

    public static long getFirstStartTime()
    {
        // Install time of the named package is preferred; 0 falls back to the stored first-start
        // preference, which itself defaults to 0.
        long installTime = AppInfoUtils.getFirstInstallTime(AppApplication.getAppContext(), "com.alterel.phone.memory.booster.cleaner");
        if (installTime != 0){
            return installTime;
        }

        long firstStartTime = Preferences.getInstance(AppApplication.getAppContext()).getLong("key_first_start_app_time", 0L);
        return firstStartTime;
    }

    public static int getUsageDays()
    {
        long now = System.currentTimeMillis();
        long firstStartTime = getFirstStartTime();
        // Integer division floors: 47 hours gives 1 day, 49 hours gives 2. Less than a day, or a
        // start time in the future, gives 0 or a negative number, which is clamped to 1.
        int days = (int) ((now - firstStartTime) / DateUtils.MILLIS_PER_DAY);
        if (days <= 0)
        {
            days = 1;
        }
        return days;
    }

    public static String getLanguage()
    {
        return "zh";
    }

    public static void noOp()
    {
        return;
    }
}
