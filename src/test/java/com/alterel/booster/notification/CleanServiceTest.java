/*
 * Checks that the app's startup launches CleanService, and that the service goes to the foreground
 * with notification id 1000 on a created channel. It then checks that the notification's tap and
 * its boost button open the expected screens.
 */
package com.alterel.booster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alterel.booster.MainActivity;
import com.alterel.booster.WelcomActivity;
import com.alterel.booster.boost.activity.BoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void startRunsTheServiceInTheForegroundAndItsClicksOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Scans every service start recorded by the application shadow; if several target
        // CleanService, the last one is kept.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (CleanService.class.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertNotNull("the app's start launches CleanService", started);
        // Builds the service from the recorded intent, then runs create and onStartCommand with
        // flags 0 and start id 1.
        CleanService service = Robolectric.buildService(CleanService.class, started).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, so a non-null
        // result shows that the notification's channel exists.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelcomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The tap target depends on MainActivity.isForeground: false leads to the welcome screen,
        // true to the main screen. The flag is set back to false after the second send.
        MainActivity.isForeground = true;
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.isForeground = false;
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Inflates the expanded RemoteViews into a throwaway parent, so its boost button can be
        // clicked like an ordinary view.
        View views = notification.bigContentView.apply(app, new FrameLayout(app));
        views.findViewById(R.id.boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostDoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
