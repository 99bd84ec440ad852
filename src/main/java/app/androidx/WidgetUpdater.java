package app.androidx;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alterel.booster.AppApplication;
import com.widget.BoostAppWidget;

/**
 * Redraws the boost widget's ring once a minute while the app runs, by sending the widget its
 * update broadcast. start() restarts the wait, so repeated calls keep one timer.
 */
public final class WidgetUpdater {
    private static final long PERIOD_MS = 60 * 1000L;
    private static final WidgetUpdater INSTANCE = new WidgetUpdater();

    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            Context context = AppApplication.getAppContext();
            Intent intent = BoostAppWidget.createUpdateIntent(context);
            intent.setComponent(new ComponentName(context, BoostAppWidget.class));
            context.sendBroadcast(intent);
            MainHandler.getHandler().postDelayed(this, PERIOD_MS);
        }
    };

    private WidgetUpdater() {
    }

    public static WidgetUpdater getInstance() {
        return INSTANCE;
    }

    public void start() {
        stop();
        MainHandler.getHandler().postDelayed(updateTask, PERIOD_MS);
    }

    public void stop() {
        MainHandler.getHandler().removeCallbacks(updateTask);
    }
}
