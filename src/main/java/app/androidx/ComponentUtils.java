/*
 * Turns off one of the app's own components by class name, without ending the running process.
 */
package app.androidx;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Disables one of the app's components by class name.
 */
public final class ComponentUtils {
    public static void hideComponent(String className, Context context) {
        // DONT_KILL_APP keeps the app running while the change applies.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
