/*
 * Covers where the welcome screen goes after launch. Before agreement nothing moves until the
 * start button is pressed. Otherwise a five-second timer opens MainActivity, and a last-use time
 * over six hours old opens CleanMainActivity instead. A shown splash ad holds the screen until it
 * is skipped or left after a click, and a failed load shortens the wait to two seconds. The RxJava
 * computation scheduler is replaced by a TestScheduler, so the timer moves only when passTimer
 * advances it, while the ad answers through main-looper time. setUp and tearDown set and clear the
 * agreement prefs and static SDK fields.
 */
package com.alterel.booster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.alterel.booster.clean.activity.CleanMainActivity;
import com.alterel.phone.memory.booster.cleaner.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;

import app.androidx.AdConfig;
import app.androidx.AdSlot2;
import app.androidx.AgreementPrefs;
import app.androidx.VersionMonitor;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash after the agreement: the splash timer runs on a test scheduler, the ad stand-in
 * answers after a second of main-looper time.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomActivitySplashTest {
    /**
     * One hour in milliseconds, used to place the last-use time past six hours and to bound the
     * refreshed time.
     */
    private static final long HOUR = 3600000L;
    /**
     * Answers every computation-scheduler request, so timed Rx steps fire only on advanceTimeBy.
     */
    private final TestScheduler timer = new TestScheduler();
    /**
     * Set by open and read by nextScreen and tearDown, so every test must call open before either.
     */
    private ActivityController<WelcomActivity> splash;

    @Before
    public void setUp() {
        // Installed before any activity is built, so the splash timer is created on the test
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        AgreementPrefs.setAgreed(true);
        // A current last-use time keeps the six-hour branch out of every test that does not set
        // its own.
        AgreementPrefs.setLastTime(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        // The screen is taken down before the scheduler handler is reset. The load error is static
        // and would otherwise carry into the next test.
        splash.pause().stop().destroy();
        RxJavaPlugins.reset();
        TTAdSdk.loadError = null;
    }

    private void passTimer(long millis) {
        timer.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        // Idling the main looper after the advance runs whatever the timer posted there, such as
        // starting the next activity.
        shadowOf(getMainLooper()).idle();
    }

    private ActivityController<WelcomActivity> open() {
        splash = Robolectric.buildActivity(WelcomActivity.class);
        return splash;
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        android.content.Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Collects the "value" parameter of every recorded event with this id. events is static and is
     * cleared only by the test that needs a fresh list.
     */
    private static List<String> reported(String eventId) {
        return MobclickAgent.events.stream().filter(e -> e.id.equals(eventId))
                .map(e -> e.params.get("value")).collect(Collectors.toList());
    }

    @Test
    public void beforeAgreementNoStateRunsUntilStartIsPressed() {
        AgreementPrefs.setAgreed(false);
        open().setup();
        // Five seconds would fire an agreed launch's timer, so a null next screen shows no timer
        // runs before agreement.
        passTimer(5000);
        assertNull(nextScreen());
        splash.get().findViewById(R.id.btn_welcome_start).performClick();
        assertTrue(AgreementPrefs.isAgreed());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void timerOpensMainActivityAfterFiveSeconds() {
        open().setup();
        // At 4999 ms nothing has started. One more millisecond reaches 5000 and the timer opens
        // MainActivity.
        passTimer(4999);
        assertNull(nextScreen());
        passTimer(1);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void overSixHoursOpensCleanMainActivityOnceNotFirstActive() throws Exception {
        // firstActive is a private static field, set by reflection to false so the launch is not
        // treated as the first.
        Field firstActive = VersionMonitor.class.getDeclaredField("firstActive");
        firstActive.setAccessible(true);
        firstActive.set(null, false);
        // One second past six hours, so the launch falls strictly beyond the threshold.
        AgreementPrefs.setLastTime(System.currentTimeMillis() - 6 * HOUR - 1000);
        open().setup();
        passTimer(5000);
        assertEquals(CleanMainActivity.class.getName(), nextScreen());
        // The launch rewrites the last-use time, so it now lies within an hour of the current
        // time.
        assertTrue(System.currentTimeMillis() - AgreementPrefs.getLastTime() < HOUR);
    }

    @Test
    public void shownAdHoldsTheScreenUntilSkippedAndItsShowIsReported() {
        MobclickAgent.events.clear();
        open().setup();
        // One second of looper time lets the ad's load answer arrive and its view be added to the
        // container.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup adContainer = splash.get().findViewById(R.id.root_ad);
        assertEquals(1, adContainer.getChildCount());
        // Every app start in this JVM leaves its reporter on the shared bus, and each reports the
        // load once: the show is reported once as well.
        List<String> loaded = reported("loaded");
        assertTrue(loaded.contains("SPLASH"));
        assertEquals(loaded, reported("show"));
        // Showing the splash ad takes it out of AdConfig, so the slot reports no ad afterwards.
        assertFalse(AdConfig.getInstance().hasAd(AdSlot2.SPLASH));
        // While the ad is shown, the five-second timer no longer opens the next screen.
        passTimer(5000);
        assertNull(nextScreen());
        ArrayList<View> skip = new ArrayList<>();
        // findViewsWithText matches the text case-insensitively as a substring, so get(0) takes
        // the first view showing Skip.
        adContainer.findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void returnAfterAdClickLeaves() {
        open().setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> ad = new ArrayList<>();
        splash.get().findViewById(R.id.root_ad).findViewsWithText(ad, "Ad", View.FIND_VIEWS_WITH_TEXT);
        // Clicking the ad keeps the screen. The pause and resume below play the user coming back
        // from the ad.
        ad.get(0).performClick();
        assertNull(nextScreen());
        // Coming back after the click moves on to MainActivity at once, without the timer.
        splash.pause().resume();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void failedLoadShortensTheWaitToTwoSeconds() {
        TTAdSdk.loadError = "no fill";
        // Only create runs before the one second of idling in which the load fails. start and
        // resume come afterwards, so the resumed screen's timer uses the shorter wait.
        open().create();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.start().resume();
        // 1999 ms starts nothing, and the next millisecond reaches two seconds.
        passTimer(1999);
        assertNull(nextScreen());
        passTimer(1);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
