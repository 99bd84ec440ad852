/*
 * Checks and requests two permissions: floating windows, handled by FloatingWindowHelper, and
 * notification-listener access, read from a secure setting and granted on the system settings
 * screen.
 */
package app.androidx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

public final class NotificationAccess {
	 public static boolean isFloatingWindowEnabled(Context context) {
	    	return FloatingWindowHelper.isEnabled(context);
	    }
	 
	    public static void requestFloatingWindow(Activity activity) {
	    	Toast.makeText(activity, "请打开显示悬浮窗开关!", Toast.LENGTH_LONG).show();
	    	FloatingWindowHelper.request(activity);
	    }

	    public static boolean isNotificationListenerEnabled(Context context) {
	        // The setting lists enabled listener components in one string. This app counts as
	        // enabled when that string contains its package name, and a missing setting means
	        // disabled.
	        String setting = Settings.Secure.getString(context.getContentResolver(),
	                "enabled_notification_listeners");
	        if (setting != null) {
	            return setting.contains(context.getPackageName());
	        }

	        return false;
	    }

	    public static void openNotificationSettings(Context context) {
	        try {
	            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
	            // NEW_TASK lets a non-Activity context start the screen, and EXCLUDE_FROM_RECENTS
	            // keeps that screen out of the recent-apps list.
	            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
	            context.startActivity(intent);
	        } catch (Throwable  e) {
	            // Any Throwable, such as a missing settings activity, is only logged, so the
	            // caller never sees a failure.
	            Logger2.logError(e);
	        }
	    }
}
