/*
 * Checks how PermissionActivity handles usage access, which Robolectric grants once usage stats
 * exist for the app's package. The first case installs a settings activity, clicks the grant
 * button and checks that the hint screen opens. It then drives the RxJava polling with a
 * TestScheduler until access appears, and follows the relaunch to the screen given by the JUMP
 * code. The second case checks that a resume with access already granted jumps only after the
 * button was pressed.
 */
package com.alterel.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.alterel.booster.boost.activity.BoostMainActivity;
import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.booster.permission.PermissionActivity;
import com.alterel.booster.permission.PermissionShowActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @After
    public void resetRx() {
        // Restores RxJava's default schedulers so the test scheduler does not leak into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void grantingUsageAccessJumpsToTheScreenOfTheJumpCode() {
        TestScheduler clock = new TestScheduler();
        // RxJava's computation scheduler is replaced by a manual clock, so the access polling only
        // moves when the test advances time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Application app = RuntimeEnvironment.getApplication();
        // A resolvable usage access settings activity, so the button's settings intent has a
        // target.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);

        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("JUMP", PermissionActivity.JUMP_TO_BOOST)).setup();
        PermissionActivity activity = controller.get();
        activity.findViewById(R.id.btn).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The hint screen opens after a delay on the main looper, and 350 ms of looper time covers
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(350, TimeUnit.MILLISECONDS);
        Intent hint = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionShowActivity.class.getName(), hint.getComponent().getClassName());
        // The hint text names the app, so the user knows which entry to switch on.
        assertTrue(hint.getStringExtra("content").contains(app.getString(R.string.app_name)));

        // Not granted yet: the polling goes on without relaunching.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Idling runs any work the poll posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Usage stats for the app's own package are what make access count as granted.
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
        // Another 300 ms of clock lets the next poll see the grant and relaunch
        // PermissionActivity.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), relaunch.getComponent().getClassName());

        // The relaunch arrives as a new intent, which starts the screen for the JUMP code and
        // finishes this one.
        controller.newIntent(relaunch);
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostMainActivity.class.getName(), jump.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningWithAccessJumpsOnlyAfterTheGrantButton() {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(app.getPackageName()).setFirstTimeStamp(now - 1000).setLastTimeStamp(now).build());
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class).putExtra("JUMP", PermissionActivity.JUMP_TO_CLEAN)).setup();
        PermissionActivity activity = controller.get();
        // Access is already granted, but without a button press a resume starts nothing.
        controller.pause().resume();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn).performClick();
        // After the button was pressed, returning to the screen with access in place jumps to the
        // cleaner and finishes.
        controller.pause().resume();
        assertEquals(CleanMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
