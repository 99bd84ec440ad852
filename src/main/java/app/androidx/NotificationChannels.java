package app.androidx;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public final class NotificationChannels {

    /**
     * channel for notification of "Clean Now"
     */
    public static final String CLEAN_NOW_CHANNEL_ID
            = BuildConfig.APPLICATION_ID + ":" + "CLEAN_NOW";

    /**
     * Calling this again with the same id does not reset settings the user has changed, such as
     * importance.
     */
    public static void createChannel(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationManager systemService = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without the service no channel is made, and on API 26+ notifications posted to this
            // id will not be shown.
            if (systemService == null) {
                return;
            }

            // "Clean Now" Channel
            {
                CharSequence name = "Downloading";
                String description = "Show all task in downloading";
                // Low importance shows the notification without sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(CLEAN_NOW_CHANNEL_ID, name,
                        importance);
                channel.setDescription(description);
                channel.enableLights(false);
                channel.setShowBadge(false);
                // show on lock screen
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                systemService.createNotificationChannel(channel);
            }
        }
    }
}
