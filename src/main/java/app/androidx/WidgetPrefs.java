package app.androidx;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.alterel.booster.AppApplication;
import com.widget.BoostAppWidget;

/**
 * Remembers whether a boost widget stands on the home screen. The first widget sets the flag; each
 * removal sets it again from the widgets that the launcher still holds.
 */
public final class WidgetPrefs {
    private static final String KEY_WIDGET_ENABLED = "key_boost_widget_enabled";

    private WidgetPrefs() {
    }

    public static void onEnabled() {
        Prefs.getInstance().putBoolean(KEY_WIDGET_ENABLED, true);
    }

    public static void onDeleted() {
        Context context = AppApplication.getAppContext();
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, BoostAppWidget.class));
        Prefs.getInstance().putBoolean(KEY_WIDGET_ENABLED, ids != null && ids.length > 0);
    }

    public static boolean hasRemainingWidgets() {
        return Prefs.getInstance().getBoolean(KEY_WIDGET_ENABLED, false);
    }
}
