package com.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.boost.activity.BoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BoostAppWidgetTest {

    @Test
    public void updateDrawsTheRingAndARingClickBoosts() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        new BoostAppWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        int id = shadowOf(manager).createWidget(BoostAppWidget.class, R.layout.widget_boost_layout);

        View view = shadowOf(manager).getViewFor(id);
        assertTrue(((TextView) view.findViewById(R.id.widget_title)).getText().toString().endsWith("%"));
        assertNotNull(((ImageView) view.findViewById(R.id.widget_img)).getDrawable());

        view.findViewById(R.id.widget_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BoostDoneActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("优化至最佳状态", ShadowToast.getTextOfLatestToast());
    }
}
