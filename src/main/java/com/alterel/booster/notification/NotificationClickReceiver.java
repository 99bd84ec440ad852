/*
 * Handles the two broadcasts sent from the service notification: the boost action collapses the
 * status bar and opens the boost result through MainActivity, while the notification action opens
 * WelcomActivity when MainActivity is not in the foreground and MainActivity otherwise.
 */
package com.alterel.booster.notification;

import app.androidx.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alterel.booster.MainActivity;
import com.alterel.booster.WelcomActivity;

import java.lang.reflect.Method;

public final class NotificationClickReceiver extends BroadcastReceiver {

    public final static String ACTION_CLICK_NOTIFICATION = "CLICK_NOTIFICATION";
    public final static String ACTION_CLICK_BOOST = "CLICK_BOOST";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_CLICK_BOOST.equals(action)) {
            collapseStatusBar(context);
            MainActivity.launchBoostDone(context);
        } else if (ACTION_CLICK_NOTIFICATION.equals(action)) {
            if (!MainActivity.isForeground) {
                Intent intent1 = new Intent(context, WelcomActivity.class);
                // A receiver context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        }
    }


    public static void collapseStatusBar(Context context) {
        try {
            // Reached by reflection through the statusbar service; API 16 and below name the
            // method collapse, later versions collapsePanels, and any failure is only logged.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception ex) {
            Logger2.log(ex);
        }
    }

}
