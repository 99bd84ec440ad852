/*
 * Runs a foreground service that shows an ongoing notification and starts the auto cleaner. launch
 * starts it with the start-foreground command, and onStartCommand then builds the notification and
 * enters the foreground. requestStop posts a StopServiceEvent over EventBus, which the service,
 * registered in onCreate and unregistered in onDestroy, receives on the main thread and answers by
 * leaving the foreground. lastStartTime is shared by these steps so that, on Android O and later,
 * the foreground state lasts at least six seconds after the latest start.
 */
package com.alterel.booster.notification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.AppInfoUtils;
import app.androidx.AutoCleaner;
import app.androidx.MainHandler;
import app.androidx.NotificationApiCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alterel.phone.memory.booster.cleaner.R;
import com.tencent.bugly.Bugly;

import org.greenrobot.eventbus.ThreadMode;

public class CleanService extends Service {
    public static final String EXTRA_COMMAND = "extra_command";

    public static final int COMMAND_START_FOREGROUND = 10;

    public static final int DELAY_MS = 1000;

    private static final String TAG = "CleanService";

    private NotificationManager notificationManager;
    private static long lastStartTime = System.currentTimeMillis();


    private NotificationApiCompat notification;
    /**
     * Shared by onStopService and initNotification; it is removed before a new start so an earlier
     * stop request cannot drop the fresh foreground state.
     */
    private Runnable stopForegroundTask = () -> stopForeground(true);

    public static void launch(Context context) {
        // Stores the caller's stack trace with Bugly under a fixed key.
        Bugly.putUserData(context, "StartForegroudService", Log.getStackTraceString(new Throwable()));
        Intent intent = new Intent(context, CleanService.class);
        intent.putExtra(EXTRA_COMMAND, COMMAND_START_FOREGROUND);
        try {
            lastStartTime = SystemClock.elapsedRealtime();
            // Apps targeting O or later start through startForegroundService, after which the
            // service has to call startForeground, which initNotification does; a failed start is
            // swallowed.
            if (AppInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
        }
    }

    public static void requestStop(Context context) {
        EventBus.getDefault().post(new StopServiceEvent());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStopService(StopServiceEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keep the foreground state for at least 6 seconds after it was started
            MainHandler.getHandler().removeCallbacks(stopForegroundTask);
            // The delay is lastStartTime plus 6000 minus now, floored at zero. Example: started at
            // 10000 ms of elapsed time and stopped at 12500 gives 3500 ms; stopped at 17000 gives
            // 0. Any earlier pending stop is removed first, so only the latest request counts.
            MainHandler.getHandler().postDelayed(stopForegroundTask, Math.max(0, ((lastStartTime + 6000) - SystemClock.elapsedRealtime())));
        } else {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which maps to -1 and does nothing.
        int command = intent != null ? intent.getIntExtra(EXTRA_COMMAND, -1) : -1;
        if (command == COMMAND_START_FOREGROUND) {
            try {
                initNotification();
                AutoCleaner.getInstance().start(this, true);
            } catch (Exception e) {

            }
        }

        return START_STICKY;
    }

    private synchronized void initNotification() {
        Bugly.putUserData(this, "StartForegroudService2", "InitNotification");
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        }

        MainHandler.getHandler().removeCallbacks(stopForegroundTask);
        // Two broadcasts with separate actions and request codes 0 and 1, one as the content
        // intent and one as the click intent, both handled by NotificationClickReceiver.
        Intent intent = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        intent.setAction(NotificationClickReceiver.ACTION_CLICK_NOTIFICATION);

        Intent intent2 = new Intent(getApplicationContext(), NotificationClickReceiver.class);
        intent2.setAction(NotificationClickReceiver.ACTION_CLICK_BOOST);

        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 1,
                intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cleaner_launcher_round);


        NotificationApiCompat.NotificationBuilder builder =
                new NotificationApiCompat.NotificationBuilder(this, notificationManager,
                        "com.alterel.phone.memory.booster.cleaner:CLEAN_NOW",
                        getString(R.string.app_name),
                        R.drawable.ic_notify)
                        .setContentIntent(broadcast)
                        .setClickIntent(broadcast2)
                        .setTicker(getString(R.string.app_name))
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setLargeIcon(bmp).setOnlyAlertOnce(true);

        notification = builder.build();

        // Reset here so the six second minimum counts from this foreground start.
        lastStartTime = SystemClock.elapsedRealtime();
        // Both the foreground start and notify use id 1000.
        notification.startForeground(this, 1000);
        notification.notify(1000);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (notification != null) {
            notification.stopForeground(this);
        }
        super.onDestroy();
    }

    public static final class StopServiceEvent {

    }

}
