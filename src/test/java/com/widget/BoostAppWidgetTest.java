/*
 * Tests the boost home-screen widget with Robolectric's widget shadow, extended so that an update
 * sent for the provider reaches each of its widget ids. The first test fakes two running apps and
 * a quarter of memory free, enables the provider and creates a widget. It checks that the ring
 * reads 75%, that a ring click boosts and lowers the percentage, and that the label opens the
 * welcome screen. The second test rebuilds the state of a restarted process and checks that the
 * update broadcast alone makes ring clicks work again. It then checks that disabling removes the
 * click receiver.
 */
package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.androidx.BoostManager;
import app.androidx.BoostTestSupport;
import app.androidx.ProcessManager;

import com.alterel.booster.WelcomActivity;
import com.alterel.booster.boost.activity.BoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Registers ProviderUpdates, so every AppWidgetManager in these tests uses its update routing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostAppWidgetTest.ProviderUpdates.class)
public class BoostAppWidgetTest {

    /** Hands a provider-wide update on to each of the provider's widgets, as the widget service does. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Looks up every widget id of the provider and updates them all with the same views, so
         * getViewFor reflects updates sent by component.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void updateDrawsTheRingAndARingClickBoosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Total memory in kB; each of the two fake apps uses a quarter of it.
        long totalKb = ProcessManager.getInstance(app).getTotalMemory();
        BoostTestSupport support = new BoostTestSupport(app)
                .running("com.example.mail", "Mail", totalKb / 4).running("com.example.game", "Game", totalKb / 4);
        support.start();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // availMem is in bytes, so totalKb × 1024 / 4 leaves a quarter free. With a total of
        // 4,000,000 kB that is 1,024,000,000 bytes, and the ring should read 75% used.
        memory.availMem = totalKb * 1024 / 4;
        shadowOf(support.activityManager()).setMemoryInfo(memory);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Enables the provider first, then creates the widget, which is drawn from the current
        // memory reading.
        new BoostAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        int id = shadowOf(manager).createWidget(BoostAppWidget.class, R.layout.widget_boost_layout);

        View view = shadowOf(manager).getViewFor(id);
        TextView title = view.findViewById(R.id.widget_title);
        assertEquals("75%", title.getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.widget_img)).getDrawable());

        // The ring click starts BoostDoneActivity. Idling 3 s then lets the boost finish, which
        // shows the toast, drops the progress below 75 and updates the title to match
        // BoostManager's progress.
        view.findViewById(R.id.widget_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostDoneActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("优化至最佳状态", ShadowToast.getTextOfLatestToast());
        int lowered = BoostManager.getInstance().getProgress();
        assertTrue(lowered < 75);
        assertEquals(lowered + "%", title.getText().toString());

        // The label opens the welcome screen, not the boost.
        view.findViewById(R.id.widget_label).performClick();
        assertEquals(WelcomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterARestartTheUpdateAloneMakesRingClicksBoostAndRemovalStopsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoostTestSupport(app).start();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(BoostAppWidget.class, R.layout.widget_boost_layout);
        // The process dies: its receivers and static state go with it.
        Intent click = new Intent(BoostAppWidget.ACTION_WIDGET_CLICK);
        // Unregistering the click receivers and clearing the static registeredReceiver by
        // reflection leaves the state a fresh process would start with.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(click)) {
            app.unregisterReceiver(receiver);
        }
        Field registered = BoostAppWidget.class.getDeclaredField("registeredReceiver");
        registered.setAccessible(true);
        registered.set(null, null);
        // The new process gets only the update broadcast, no enable.
        new BoostAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));

        // After only the update broadcast, a ring click must still lead to BoostDoneActivity
        // within 3 s.
        shadowOf(manager).getViewFor(id).findViewById(R.id.widget_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(BoostDoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The last widget goes; a new provider instance gets the disable.
        new BoostAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // The disable broadcast goes to a new instance, yet afterwards no receiver may remain for
        // the click action.
        assertFalse(shadowOf(app).hasReceiverForIntent(click));
    }
}
