/*
 * Exercises MainActivity under Robolectric: the RAM gauge and its one-time dialog, the screen each
 * button starts, the storage permission request, and the automatic scan. Preferences are set
 * before setup, because the activity reads them as it is created. open drains the intents started
 * during start-up, so later checks see only what a click starts. Started intents are read from the
 * application's shadow and delays are passed by idling the main looper.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import com.alterel.booster.appmanager.activity.AppManagerActivity;
import com.alterel.booster.boost.activity.BoostDoneActivity;
import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.booster.clean.activity.SettingActivity;
import com.alterel.booster.widget.progress.WaveProgressView;
import com.alterel.phone.memory.booster.cleaner.R;
import com.ixvevio.cmm.adplugin.clean.CleanActivity;
import com.ralrobex.wechat.ui.WxScanMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.androidx.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both storage permissions, in the order that permissionResult's two results follow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the main screen with the last clean tip time given, past its start-up jumps. */
    private MainActivity open(long lastCleanTip) {
        // A recent time stops the automatic scan, so no clean tip opens during start-up.
        Prefs.getInstance().putLong("is_auto_clean_tip", lastCleanTip);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty loop body: each call removes one started intent, and it ends when none are left.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /**
     * Idles the looper after the click so posted starts are recorded, then returns the next
     * started intent, or null if none was started.
     */
    private Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void gaugeShowsTheRamPercentAndUsageAndTheBoostDialogShowsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Prefs.getInstance().putLong("is_auto_clean_tip", System.currentTimeMillis());
        Prefs.getInstance().putLong("home_ram_clean", -1L);
        Prefs.getInstance().putBoolean("is_first_show_dialog", false);
        controller.setup();
        // Four seconds of looper time let the gauge animation and the delayed dialog run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Drawing the gauge onto a canvas lets the shadow record the texts it draws, in order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ((WaveProgressView) controller.get().findViewById(R.id.main_progressView)).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int percent = MainActivity.getRamPercent();
        // The reported RAM percent must fall between 71 and 92.
        assertTrue(percent >= 71 && percent <= 92);
        assertEquals(percent + "%", drawn.getDrawnTextEvent(0).text);
        // The second drawn text is the used size with a unit, a slash, then the total with a unit
        // followed by the literal suffix.
        assertTrue(drawn.getDrawnTextEvent(1).text, drawn.getDrawnTextEvent(1).text.matches("[\\d.,]+ [KMG]?B / \\d+[KMGT]?B总量"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        controller.pause().resume();
        // After closing, a pause and resume must not show the dialog again, so the shown count
        // stays at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Cleaned within the hour: no automatic scan, so no clean tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next;
        // Every intent started so far is drained, and none may be the clean tip.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(CleanActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        ShadowApplication shadowApp = shadowOf(app);
        // Storage is granted ahead of time, so the junk and deep clean buttons start the cleaner
        // directly instead of asking.
        shadowApp.grantPermissions(STORAGE);
        MainActivity activity = open(System.currentTimeMillis());

        Intent boost = clickAndGetStarted(activity, R.id.main_progressView);
        assertEquals(BoostDoneActivity.class.getName(), boost.getComponent().getClassName());
        // The gauge click starts the done screen with a positive cleaned amount.
        assertTrue(boost.getLongExtra("cleanStorage", 0) > 0);
        assertEquals(BoostDoneActivity.class.getName(), clickAndGetStarted(activity, R.id.main_phone_boost).getComponent().getClassName());

        Intent junk = clickAndGetStarted(activity, R.id.main_junk_files);
        assertEquals(CleanMainActivity.class.getName(), junk.getComponent().getClassName());
        // Junk files and deep clean share the cleaner activity and differ only in the isDeepMode
        // extra.
        assertFalse(junk.getBooleanExtra("isDeepMode", false));
        Intent deep = clickAndGetStarted(activity, R.id.main_deep_clean);
        assertEquals(CleanMainActivity.class.getName(), deep.getComponent().getClassName());
        assertTrue(deep.getBooleanExtra("isDeepMode", false));

        assertEquals(AppManagerActivity.class.getName(), clickAndGetStarted(activity, R.id.main_app_manager).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), clickAndGetStarted(activity, R.id.main_app_setting).getComponent().getClassName());
        Intent wechat = clickAndGetStarted(activity, R.id.main_wechat_files);
        assertEquals(WxScanMainActivity.class.getName(), wechat.getComponent().getClassName());
        // This screen is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((wechat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void junkFilesAsksForStoragePermissionAndOpensTheCleanerOnlyWhenGranted() {
        MainActivity activity = open(System.currentTimeMillis());
        ShadowActivity shadowActivity = shadowOf(activity);

        // Without storage permission the click starts the system permission request for a result
        // instead of the cleaner.
        activity.findViewById(R.id.main_junk_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowActivity.getNextStartedActivityForResult();
        shadowActivity.receiveResult(request.intent, Activity.RESULT_OK, permissionResult(PackageManager.PERMISSION_DENIED));
        // A denied result starts nothing more: the only intent at the application level is the
        // request itself.
        assertEquals(request.intent, shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());

        activity.findViewById(R.id.main_junk_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowActivity.getNextStartedActivityForResult();
        // Discards the request's own copy at the application level, so the next intent read is
        // what the grant starts.
        shadowOf(app).getNextStartedActivity();
        shadowActivity.receiveResult(request.intent, Activity.RESULT_OK, permissionResult(PackageManager.PERMISSION_GRANTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CleanMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the intent the system returns for a permission request, with one result for each of
     * the two storage permissions.
     */
    private static Intent permissionResult(int result) {
        return new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result});
    }

    @Test
    public void anHourAfterTheLastCleanTheAutoScanHandsItsResultToTheCleanTip() throws InterruptedException {
        shadowOf(app).grantPermissions(STORAGE);
        // The last clean tip was two hours ago, past the hour, so the automatic scan runs on
        // start.
        Prefs.getInstance().putLong("is_auto_clean_tip", System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent tip = null;
        // The scan runs off the main thread, so each pass sleeps 50 ms of real time and then idles
        // 300 ms of looper time. It stops at the first clean tip or after 100 passes.
        for (int i = 0; i < 100 && tip == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (CleanActivity.class.getName().equals(next.getComponent().getClassName())) {
                    tip = next;
                }
            }
        }
        assertTrue(tip != null);

        CleanActivity page = Robolectric.buildActivity(CleanActivity.class, tip).setup().get();
        // The tip page shows the scanned amount after a fixed prefix.
        assertTrue(((TextView) page.findViewById(R.id.clean_tip_text)).getText().toString().startsWith("发现可清理垃圾："));
        page.findViewById(R.id.clean_tip_clean).performClick();
        assertEquals(CleanMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
