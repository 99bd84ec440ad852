/*
 * Checks the screen shown after a boost. It counts the freed size up from the intent's
 * cleanStorage kilobytes, records the clean time and ignores back until its animations end. After
 * that it shows a native ad and a full-screen ad dialog, but nothing once destroyed mid-animation.
 * Choreographer frames are paused, so animations advance only as idle moves the looper clock in 50
 * ms steps.
 */
package com.alterel.booster.boost.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.androidx.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BoostDoneActivityTest {

    /**
     * Every test opens the screen through here, so the choreographer is paused before the
     * activity's first frame.
     */
    private ActivityController<BoostDoneActivity> start(long cleanStorage) {
        // Lottie times its frames by the wall clock: frames follow the test's clock only.
        ShadowChoreographer.setPaused(true);
        // 3131772 KB divided by 1024 twice is about 2.987, which the count-up ends at as "2.99"
        // GB.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostDoneActivity.class)
                .putExtra("cleanStorage", cleanStorage);
        return Robolectric.buildActivity(BoostDoneActivity.class, intent).setup();
    }

    private BoostDoneActivity open(long cleanStorage) {
        return start(cleanStorage).get();
    }

    /** Lets the animations run frame by frame. */
    private static void idle(long millis) {
        // Short 50 ms steps give each paused-choreographer frame its own clock advance, so the
        // animations progress step by step instead of jumping.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String text(BoostDoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void freedSizeCountsUpToTheGivenKilobytesThenTheAdsShowAndBackWaitsForTheEnd() {
        // Taken before the screen opens, so the saved clean time can be compared against it.
        long before = System.currentTimeMillis();
        BoostDoneActivity activity = open(3131772L);
        // Back during the count-up is ignored, so the activity is not finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Five seconds of looper time covers the whole count-up.
        idle(5000);
        assertEquals("2.99", text(activity, R.id.number));
        assertEquals("GB", text(activity, R.id.unit));
        assertEquals("已释放内存：", text(activity, R.id.title));
        // Only the form of the text is checked: any run of digits passes.
        assertTrue(text(activity, R.id.gou_result_tv).matches("击败\\d+%用户"));
        // The screen stores this clean's time under "home_ram_clean", no earlier than the time
        // taken before opening.
        assertTrue(Prefs.getInstance().getLong("home_ram_clean", 0) >= before);
        activity.onBackPressed(); // the full-screen ad preloaded at start shows first
        assertFalse(activity.isFinishing());
        // Then the native ad slides in and the full-screen ad follows.
        idle(2000);
        ViewGroup ads = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(1, ads.getChildCount());
        // The latest dialog is the full-screen ad, showing by this point.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        // The third back press, after the ads, finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenDestroyedWhileItAnimatesShowsNoAdAfterwards() {
        // Runs once with a freed size and once with zero, which takes the good-state path. The
        // zero case is destroyed after one 50 ms step and the other after two seconds, so each is
        // mid-animation.
        for (long cleanStorage : new long[]{3131772L, 0}) {
            ActivityController<BoostDoneActivity> controller = start(cleanStorage);
            idle(cleanStorage == 0 ? 50 : 2000);
            controller.pause().stop().destroy(); // as on rotation: destroyed, not finishing
            // Three more seconds covers any ad the animations would have scheduled; none may show
            // on a destroyed screen.
            idle(3000);
            // Null means no dialog was created during either pass.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void nothingFreedShowsTheGoodStateResult() {
        BoostDoneActivity activity = open(0);
        idle(1000);
        // The subtitle is taken as the third child of result_view by position, so reordering that
        // layout breaks this lookup.
        TextView sub = (TextView) ((ViewGroup) activity.findViewById(R.id.result_view)).getChildAt(2);
        assertEquals("手机状态良好", sub.getText().toString());
    }
}
