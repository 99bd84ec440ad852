/*
 * Asks the system whether the lock screen is active, opens the Settings screen and launches a
 * home-screen activity. Each method handles failure itself: the lock check answers false, the
 * Settings opener retries through a PendingIntent, and goToHome returns false.
 */
package app.androidx;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Iterator;
import java.util.List;

public final class SystemActions {
    /** 检查当前锁屏是否为激活状态 */
    public static boolean isKeyguardLocked(Context context) {
        // Any exception from the query, including one from a null service, is logged and treated
        // as not locked.
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        try {
            return mKeyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            Logger2.log(e);
            return false;
        }
    }

    /** 系统设置界面 */
    public static void openSystemSettings(Context context) {
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addFlags(268435456);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Second attempt after startActivity throws: the same intent is sent as a
            // PendingIntent, and a CanceledException is swallowed, so failure is silent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
                ;
            }
        }
    }

    /** 返回到旧桌面 */
    public static boolean goToHome(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(268435456);
        PackageManager pm = context.getPackageManager();
        // A null or empty result means no home activity resolves, and the method returns false
        // without launching anything.
        List homeList = pm.queryIntentActivities(intent, 65536);
        if (homeList != null && homeList.size() > 0) {
            ResolveInfo rInfo = null;
            // Keeps the first entry unless a later one has isDefault set, which then wins and
            // stops the loop: [A, B(default), C] launches B, while [A, B, C] launches A.
            Iterator intent2 = homeList.iterator();

            while (intent2.hasNext()) {
                ResolveInfo p = (ResolveInfo) intent2.next();
                if (rInfo == null) {
                    rInfo = p;
                } else if (p.isDefault) {
                    rInfo = p;
                    break;
                }
            }

            Intent intent1 = null;
            if (rInfo != null) {
                intent1 = new Intent();
                intent1.setComponent(new ComponentName(rInfo.activityInfo.packageName, rInfo.activityInfo.name));
                intent1.setFlags(268435456);

                try {
                    // The method reaches its true result only after this launch returns without
                    // throwing.
                    context.startActivity(intent1);
                } catch (Throwable e) {
                    Logger2.log(e);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }
}
