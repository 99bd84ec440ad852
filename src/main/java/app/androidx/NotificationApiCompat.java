/*
 * Builds a notification around a custom RemoteViews layout. On API 26 and above it uses the
 * platform Notification.Builder with a channel; below that it uses the support
 * NotificationCompat.Builder. Callers create a NotificationBuilder, chain setters that forward to
 * whichever builder the SDK level picked, then call build(), which produces the Notification. The
 * returned NotificationApiCompat holds that finished Notification and posts it through notify or
 * startForeground, so setter calls made after build() do not change it.
 */
package app.androidx;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alterel.phone.memory.booster.cleaner.R;

public final class NotificationApiCompat {
    private static final String TAG = "NotificationApiCompat";
    /**
     * Only one of these two builders is set: the platform one on API 26+, the compat one below.
     * The other stays null.
     */
    private final android.app.Notification.Builder builder;
    private final NotificationCompat.Builder compatBuilder;
    RemoteViews remoteViews;
    private final NotificationManager notificationManager;
    private android.app.Notification notification;

    public android.app.Notification getNotification() {
        return notification;
    }

    /**
     * Puts the service in the foreground with the already built notification. The private
     * constructor only runs from build(), so notification is never unbuilt here.
     */
    public final void startForeground(Service service, int id) {
        service.startForeground(id, notification);
    }

    /**
     * Passing true also removes the notification that startForeground posted.
     */
    public final void stopForeground(Service service) {
        service.stopForeground(true);
    }

    public final void notify(int id) {
        notificationManager.notify(id, notification);
    }

    private NotificationApiCompat(NotificationBuilder builder) {
        notificationManager = builder.notificationManager;
        notification = builder.notification;
        this.builder = builder.builder;
        compatBuilder = builder.compatBuilder;
        remoteViews = builder.remoteViews;
    }

    /**
     * Every setter returns this for chaining and only has an effect if it is called before
     * build(). Each setter checks the SDK level so it touches only the builder the constructor
     * created.
     */
    public static final class NotificationBuilder {
        private android.app.Notification notification;
        private android.app.Notification.Builder builder;

        private NotificationCompat.Builder compatBuilder;

        private android.content.Context context;
        private String channelId;
        private android.app.NotificationChannel channel;
        RemoteViews remoteViews;
        private final NotificationManager notificationManager;

        @TargetApi(26)
        private android.app.Notification.Builder newChannelBuilder(android.content.Context context, String channelId) {
            Notification.Builder builder = new Notification.Builder(context, channelId);
            return builder;
        }

        private NotificationCompat.Builder newCompatBuilder(android.content.Context context) {
            return new NotificationCompat.Builder(context);
        }


        /**
         * Attaches the intent to the view with id boost inside the custom layout, not to the whole
         * notification. It works on every SDK level because both constructor branches attach this
         * same RemoteViews.
         */
        public final NotificationBuilder setClickIntent(PendingIntent intent) {
            remoteViews.setOnClickPendingIntent(R.id.boost, intent);
            return this;
        }

        /**
         * Applies only below API 26. On 26+ priority comes from the channel importance,
         * IMPORTANCE_DEFAULT here, so this call does nothing there.
         */
        public final NotificationBuilder setPriority(int priority) {
            if (Build.VERSION.SDK_INT < 26) {
                compatBuilder.setPriority(priority);
            }

            return this;
        }

        public final NotificationBuilder setLargeIcon(Bitmap bitmap) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setLargeIcon(bitmap);
            } else {
                compatBuilder.setLargeIcon(bitmap);
            }

            return this;
        }

        public final NotificationBuilder setContentIntent(PendingIntent intent) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setContentIntent(intent);
            } else {
                compatBuilder.setContentIntent(intent);
            }

            return this;
        }

        public final NotificationBuilder setTicker(CharSequence ticker) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setTicker(ticker);
            } else {
                compatBuilder.setTicker(ticker);
            }

            return this;
        }


        public final NotificationBuilder setOngoing(boolean ongoing) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setOngoing(ongoing);
            } else {
                compatBuilder.setOngoing(ongoing);
            }

            return this;
        }

        public final NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setOnlyAlertOnce(onlyAlertOnce);
            } else {
                compatBuilder.setOnlyAlertOnce(onlyAlertOnce);
            }
            return this;
        }

        public final NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setProgress(max, progress, indeterminate);
            } else {
                compatBuilder.setProgress(max, progress, indeterminate);
            }
            return this;
        }

        public final NotificationBuilder setWhen(long value) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setWhen(value);
            } else {
                compatBuilder.setWhen(value);
            }
            return this;
        }

        /**
         * Like setPriority, this only has an effect below API 26; on newer levels the color is not
         * applied.
         */
        public final NotificationBuilder setColor(int color) {
            if (Build.VERSION.SDK_INT < 26) {
                compatBuilder.setColor(color);
            }
            return this;
        }

        public final NotificationBuilder setAutoCancel(boolean value) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setAutoCancel(value);
            } else {
                compatBuilder.setAutoCancel(value);
            }
            return this;
        }

        /**
         * On 26+ the channel must exist before the notification is posted, so it is created first.
         * Creating a channel whose id already exists updates it rather than failing, so repeated
         * builds are allowed.
         */
        public final NotificationApiCompat build() {
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(channel);
                notification = builder.build();
            } else {
                notification = compatBuilder.build();
            }

            return new NotificationApiCompat(this);
        }

        /**
         * Creates the notification_layout RemoteViews and sets up the builder for this SDK level
         * with the small icon. On 26+ it prepares a default-importance channel and uses the layout
         * as the big content view; below 26 the layout becomes the normal content view.
         */
        public NotificationBuilder(android.content.Context context, NotificationManager notificationManager, String channelId, String channelName, int smallIconId) {
            this.context = context;
            this.channelId = channelId;
            this.notificationManager = notificationManager;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            if (Build.VERSION.SDK_INT >= 26) {
                channel = new NotificationChannel(this.channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                builder = this.newChannelBuilder(this.context, channelId);
                builder .setCustomBigContentView(remoteViews);
                builder .setSmallIcon(smallIconId);
            } else {
                compatBuilder = this.newCompatBuilder(this.context);
                compatBuilder.setContent(this.remoteViews);
                compatBuilder.setSmallIcon(smallIconId);
            }
        }
    }
}
