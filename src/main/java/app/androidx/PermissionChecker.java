package app.androidx;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks for special permissions that the user grants in the system settings.
 */
public final class PermissionChecker {

    /**
     * Whether the app may draw over other apps; always so before Android M.
     */
    public static boolean isFloatingWindowEnabled(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
