/*
 * Drives the memory boost screens with three fake running apps from BoostTestSupport: Mail, Game
 * and Notes, with Notes on the ignore list. The tests check the list's order and ticks, that
 * boosting stops only the ticked apps and shows the freed size, that optimize frees the allowed
 * apps, and that the done page ignores Back until its delay has passed. The rows, row and text
 * helpers read the views, and startSurface and stopSurface raise the surface callbacks themselves.
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;


import com.alterel.booster.boost.activity.BoostMainActivity;
import com.alterel.booster.boost.activity.NormalBoostDoneActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    private static final String MAIL = "com.example.mail";
    private static final String GAME = "com.example.game";
    private static final String NOTES = "com.example.notes";

    private Application app;
    private BoostTestSupport support;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sizes are in kilobytes, so the apps use 40, 60 and 30 MB; Notes is ignored, so it is
        // listed but starts unticked.
        support = new BoostTestSupport(app)
                .running(MAIL, "Mail", 40 * 1024)
                .running(GAME, "Game", 60 * 1024)
                .running(NOTES, "Notes", 30 * 1024)
                .ignored(NOTES);
    }

    @Test
    public void listShowsRunningAppsWithTheBoostableOnesChecked() throws Exception {
        support.start();
        ActivityController<BoostMainActivity> controller = Robolectric.buildActivity(BoostMainActivity.class).setup();
        BoostMainActivity activity = controller.get();
        Map<String, Boolean> rows = rows(activity);

        Map<String, Boolean> expected = new LinkedHashMap<>();
        // Game at 60 MB comes before Mail at 40 MB, and the ignored Notes is last and unticked.
        expected.put("Game", true);
        expected.put("Mail", true);
        expected.put("Notes", false);
        assertEquals(expected, rows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The top number is the ticked total, 60 + 40 = 100 MB, formatted as the screen formats it
        // and read after idling one second.
        FileSizeFormatter.FormattedSize selected = FileSizeFormatter.formatKilobytes(100 * 1024);
        assertEquals(selected.value, text(activity, R.id.clean_main_top_number));
        controller.pause().stop().destroy();
    }

    @Test
    public void boostingStopsOnlyTheCheckedAppsAndShowsTheFreedSize() throws Exception {
        support.start();
        ActivityController<BoostMainActivity> list = Robolectric.buildActivity(BoostMainActivity.class).setup();
        rows(list.get());
        // Clicking Game's checkbox unticks it, which leaves only Mail to boost.
        row(list.get(), "Game").findViewById(R.id.boost_running_list_item_checkbox).performClick();
        list.get().findViewById(R.id.fragment_boost_running_app_boost_button_layout).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(NormalBoostDoneActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NormalBoostDoneActivity> done = Robolectric.buildActivity(NormalBoostDoneActivity.class, next).setup();
        List<SurfaceHolder.Callback> surface = startSurface(done.get());
        // Mail, the only ticked app, is the one sent to the background; afterwards
        // ProtectedProcesses marks Mail as protected but not Game or the ignored Notes.
        BoostTestSupport.waitFor(() -> MAIL.equals(shadowOf(support.activityManager()).getBackgroundPackage()));
        long now = SystemClock.elapsedRealtime();
        assertTrue(ProtectedProcesses.isProtected(MAIL, now));
        assertFalse(ProtectedProcesses.isProtected(GAME, now));
        assertFalse(ProtectedProcesses.isProtected(NOTES, now));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FileSizeFormatter.FormattedSize freed = FileSizeFormatter.formatKilobytes(40 * 1024);
        // The freed size is Mail's 40 MB, with value and unit joined.
        assertEquals(freed.value + freed.unit, text(done.get(), R.id.common_size_text));
        assertEquals(View.VISIBLE, done.get().findViewById(R.id.memory_boosting_done_button_ok_layout).getVisibility());
        stopSurface(done.get(), surface);
        done.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    @Test
    public void optimizeBoostsTheAllowedAppsAndRaisesTheAvailableMemory() throws Exception {
        // The total memory in KB is split between Mail and Notes, and the available memory is set
        // to a quarter of it in bytes, hence the * 1024.
        long totalKb = ProcessManager.getInstance(app).getTotalMemory();
        support = new BoostTestSupport(app).running(MAIL, "Mail", totalKb / 2).running(NOTES, "Notes", totalKb / 2).ignored(NOTES);
        support.start();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = totalKb * 1024 / 4;
        shadowOf(support.activityManager()).setMemoryInfo(memory);
        BoostManager manager = BoostManager.getInstance();
        int before = manager.getProgress();

        // optimize turns protection on and lowers getProgress straight away; the wait then needs
        // both Mail sent to the background and isLoadDone.
        manager.optimize(app, true);
        assertTrue(BoostProtector.getInstance().isProtectionActive());
        assertTrue(manager.getProgress() < before);
        BoostTestSupport.waitFor(() -> MAIL.equals(shadowOf(support.activityManager()).getBackgroundPackage()) && manager.isLoadDone());
        // Notes, being ignored, is not marked as protected.
        assertFalse(ProtectedProcesses.isProtected(NOTES, SystemClock.elapsedRealtime()));
    }

    @Test
    public void backClosesTheDonePageOnlyAfterItsDelay() throws Exception {
        support.start();
        RunningAppInfo mail = new RunningAppInfo();
        mail.packageName = MAIL;
        mail.memory = 40 * 1024;
        // The done page takes the apps to boost from DataStash under this key, here a single 40 MB
        // Mail entry.
        DataStash.put("key_to_boost_running_apps", new ArrayList<>(Collections.singletonList(mail)));
        ActivityController<NormalBoostDoneActivity> done = Robolectric.buildActivity(NormalBoostDoneActivity.class).setup();
        done.pause().resume();

        // The first Back is ignored because the delay has not passed; after idling one second, a
        // second Back finishes the page.
        done.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(done.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        done.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.get().isFinishing());
        done.pause().stop().destroy();
    }

    /** Row label to checked state of the running-apps group, in list order. */
    private static Map<String, Boolean> rows(BoostMainActivity activity) throws InterruptedException {
        ExpandableListView list = activity.findViewById(R.id.fragment_boost_app_list_view);
        BoostTestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The running apps are the adapter's last group.
        int group = adapter.getGroupCount() - 1;
        Map<String, Boolean> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            // Each child view is built fresh with no recycled view, so it shows the current
            // checked state.
            View row = adapter.getChildView(group, i, false, null, list);
            rows.put(((TextView) row.findViewById(R.id.boost_running_list_item_app_name)).getText().toString(),
                    ((CheckBox) row.findViewById(R.id.boost_running_list_item_checkbox)).isChecked());
        }
        return rows;
    }

    /**
     * Finds a row by its label in the same last group, without waiting for the list to show, and
     * throws an AssertionError carrying the label if no row matches.
     */
    private static View row(BoostMainActivity activity, String label) {
        ExpandableListView list = activity.findViewById(R.id.fragment_boost_app_list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int group = adapter.getGroupCount() - 1;
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            View row = adapter.getChildView(group, i, false, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.boost_running_list_item_app_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(label);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The system creates the animation's surface; its start runs the boost. */
    private static List<SurfaceHolder.Callback> startSurface(NormalBoostDoneActivity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) activity.findViewById(R.id.memory_boosting_anim_view)).getFakeSurfaceHolder();
        // The callbacks are copied before use, so a callback that changes the holder's list does
        // not break the loop.
        List<SurfaceHolder.Callback> callbacks = new ArrayList<>(holder.getCallbacks());
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        return callbacks;
    }

    private static void stopSurface(NormalBoostDoneActivity activity, List<SurfaceHolder.Callback> callbacks) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) activity.findViewById(R.id.memory_boosting_anim_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceDestroyed(holder);
        }
        // Idling after the destroy calls lets any work those callbacks posted run before the
        // activities are torn down.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
