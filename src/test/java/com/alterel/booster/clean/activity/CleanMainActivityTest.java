/*
 * Exercises the junk-clean screen against files written to Robolectric's external storage, plus
 * one installed app with a 2 MB cache. setUp writes junk beside files that must survive, then
 * waits for AppManager's cache scan. Each test starts the screen, waits for CleanDefaults to
 * report the scan finished, and reads the found groups through the presenter's fragment model. The
 * tests cover quick and deep scans, size totals, unchecking an item, the residue confirmation
 * dialog, stopping the scan from the back dialog, and the result screen.
 */
package com.alterel.booster.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.androidx.CleanCategory;
import app.androidx.CleanDefaults;
import app.androidx.CleanEntry;
import app.androidx.CleanEventManager;
import app.androidx.CleanGroup;
import app.androidx.CleanGroupBean;
import app.androidx.CleanMainDelegate;
import app.androidx.CleanSizes;
import app.androidx.CleanSubItemBean;
import app.androidx.ScanDeleteState;
import app.androidx.StatEvents;

@RunWith(RobolectricTestRunner.class)
public class CleanMainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * ad, appCache and social hold the folder rather than the file, and residue holds the package
     * folder under Android/data. These match the paths the scan reports for those entries.
     */
    private File temp, apk, ad, residue, appCache, keep, photo, social;
    /**
     * Kept so tearDown can destroy whichever screen the test opened.
     */
    private ActivityController<CleanMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // frames only as the clock moves, so the endless ball animation leaves idling
        ShadowChoreographer.setPaused(true);
        // Marks external storage mounted before any file is written to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.some.app";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // The stats give the app 2 MB of cache, the figure the system-cache category and the total
        // are checked against.
        PackageStats stats = new PackageStats(app.packageName);
        stats.cacheSize = 2 * 1024 * 1024;
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(context.getPackageManager()).addPackage(app, stats);
        temp = write("Download/a.tmp", 1000);
        apk = write("Download/old.apk", 1024 * 1024);
        ad = write("adcache/ad.dat", 3000).getParentFile();
        // Two getParentFile calls climb from r.dat to Android/data/com.gone.app, the folder of a
        // package that is not installed.
        residue = write("Android/data/com.gone.app/files/r.dat", 4000).getParentFile().getParentFile();
        appCache = write("Android/data/com.some.app/cache/c.dat", 5000).getParentFile();
        keep = write("Documents/keep.txt", 600);
        photo = write("DCIM/photo.jpg", 700);
        social = write("WhatsApp/.Shared/s.jpg", 800).getParentFile();
        // the app start loads the installed apps before any screen scans
        AppManager.init(context);
        // Waits for AppManager's scan, so every test starts with the installed apps' cache data
        // loaded.
        waitFor(() -> AppManager.getInstance().isCacheScanned());
    }

    @After
    public void tearDown() {
        // the event bus outlives a test: a screen left open would still answer the next one's events
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Creates the file and its parents under external storage, fills it with size zero bytes, and
     * returns it.
     */
    private static File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 500 rounds of 20 ms looper time plus a 10 ms real sleep, so both background
        // threads and main-thread posts can run. If the condition still fails, the test stops with
        // "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private ActivityController<CleanMainActivity> start(boolean deep) throws Exception {
        // isDeepMode chooses between the quick and the deep scan.
        Intent intent = CleanMainActivity.newIntent(context, 1).putExtra("isDeepMode", deep);
        controller = Robolectric.buildActivity(CleanMainActivity.class, intent).setup();
        // setup returns before the scan ends, so groups are read only after isScanFinished.
        waitFor(CleanDefaults::isScanFinished);
        return controller;
    }

    private static List<CleanGroup> groups(CleanMainActivity activity) {
        // The cast to CleanMainDelegate reaches the fragment whose clean model holds the scanned
        // groups.
        return ((CleanMainDelegate) activity.getPresenter()).getFragment().getCleanModel().getGroups();
    }

    /** Every path the scan put into a category, sub-items included. */
    private static List<String> paths(CleanMainActivity activity, CleanCategory category) {
        List<String> paths = new ArrayList<>();
        for (CleanEntry entry : CleanGroup.findByCategory(category, groups(activity)).getItems()) {
            CleanGroupBean item = (CleanGroupBean) entry;
            // An item's own paths are added only when it has no children; otherwise only its
            // children's paths are listed.
            if (item.getChildren().isEmpty()) {
                paths.addAll(item.getPaths());
            }
            for (CleanSubItemBean sub : item.getChildren()) {
                paths.add(sub.getPath());
            }
        }
        return paths;
    }

    /** Robolectric draws nothing by itself: the list is drawn until its wheels have shown the scan's end. */
    private static void drawUntil(CleanMainActivity activity, BooleanSupplier condition) throws Exception {
        View decor = activity.findViewById(R.id.clean_main_listview);
        // createBitmap throws on a zero width or height, so the list must already be laid out when
        // this runs.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each round draws once and advances 50 ms of looper time, up to 300 rounds, or 15 seconds
        // of looper time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void quickScanFindsTheJunkOnlyAndTotalsIt() throws Exception {
        CleanMainActivity activity = start(false).get();
        // Each junk category holds exactly one path: the file for temp and apk, the folder for ad,
        // residue and app cache.
        assertEquals(List.of(temp.getPath()), paths(activity, CleanCategory.TEMP));
        assertEquals(List.of(apk.getPath()), paths(activity, CleanCategory.APK));
        assertEquals(List.of(ad.getPath()), paths(activity, CleanCategory.AD));
        assertEquals(List.of(residue.getPath()), paths(activity, CleanCategory.RESIDUE));
        assertEquals(List.of(appCache.getPath()), paths(activity, CleanCategory.APP_CACHE));
        // findByCategory returns null for a category with no group, so those categories are
        // skipped before paths would use the null.
        for (CleanCategory category : CleanCategory.values()) {
            if (CleanGroup.findByCategory(category, groups(activity)) != null) {
                List<String> found = paths(activity, category);
                assertFalse(found.contains(keep.getPath()) || found.contains(photo.getPath()) || found.contains(social.getPath()));
            }
        }
        // 1000 + 1048576 + 3000 + 4000 + 5000 = 1061576 bytes across the five junk categories.
        long junk = 1000 + 1024 * 1024 + 3000 + 4000 + 5000;
        assertEquals(junk, CleanSizes.getSize(CleanCategory.TEMP).getSize() + CleanSizes.getSize(CleanCategory.APK).getSize()
                + CleanSizes.getSize(CleanCategory.AD).getSize() + CleanSizes.getSize(CleanCategory.RESIDUE).getSize()
                + CleanSizes.getSize(CleanCategory.APP_CACHE).getSize());
        // The total adds the 2 MB system cache: 1061576 + 2097152 = 3158728 bytes, about 3.01 MB,
        // shown as "3.0".
        assertEquals(junk + 2 * 1024 * 1024, StatEvents.getTotalSize());
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.clean_main_top_number)).getText().toString());
    }

    @Test
    public void systemCacheComesFromAppManagerAndIsCleared() throws Exception {
        // another app's folder beside this app's own (Android/data on a device): only the
        // system-cache clearing reaches its cache
        File otherCache = new File(context.getExternalCacheDir().getParentFile().getParentFile(), "com.other.app/cache");
        assertTrue(otherCache.mkdirs());
        CleanMainActivity activity = start(false).get();
        // The system-cache size equals the 2 MB from setUp's package stats. Its paths list package
        // names rather than file paths.
        assertEquals(2 * 1024 * 1024, CleanSizes.getSize(CleanCategory.SYS_CACHE).getSize());
        assertTrue(paths(activity, CleanCategory.SYS_CACHE).contains("com.some.app"));
        View label = activity.findViewById(R.id.process_round_button_result_text);
        // The clean button is pressed only once the result label has been drawn, which marks the
        // scan's end on the wheels.
        drawUntil(activity, label::isShown);
        activity.findViewById(R.id.clean_main_clean_btn).performClick();
        // The other package's cache folder is removed after the click returns, so its absence is
        // polled.
        waitFor(() -> !otherCache.exists());
    }

    @Test
    public void uncheckedItemStaysAndCleanOpensTheResultWithTheFreedSize() throws Exception {
        CleanMainActivity activity = start(false).get();
        View button = activity.findViewById(R.id.clean_main_clean_btn);
        View label = activity.findViewById(R.id.process_round_button_result_text);
        // Waits until the scan's end is drawn and the button is enabled before any click.
        drawUntil(activity, () -> label.isShown() && button.isEnabled());
        ExpandableListView list = activity.findViewById(R.id.clean_main_listview);
        // The apk group's index in the model's list is used as the adapter's group position.
        int apkGroup = groups(activity).indexOf(CleanGroup.findByCategory(CleanCategory.APK, groups(activity)));
        View row = list.getExpandableListAdapter().getChildView(apkGroup, 0, true, null, list);
        // Unchecking the only apk item keeps old.apk on disk through the clean.
        row.findViewById(R.id.clean_main_list_item_check).performClick();
        button.performClick();
        // The screen finishes once cleaning is done, so isFinishing marks the end of the delete.
        waitFor(activity::isFinishing);
        assertFalse(temp.exists() || ad.exists() || residue.exists() || appCache.exists());
        assertTrue(apk.exists() && keep.exists() && photo.exists());
        // Other activities may have been started first, so intents are drained until the result
        // screen's.
        Intent result = shadowOf(activity).getNextStartedActivity();
        while (!result.getComponent().getClassName().equals(CleanAnimationDoneActivity2.class.getName())) {
            result = shadowOf(activity).getNextStartedActivity();
        }
        // Without the 1 MB apk the freed size is 13000 bytes of junk plus the 2 MB system cache,
        // 2110152 bytes, about 2.01 MB, shown as "2.0".
        assertEquals("2.0", result.getStringExtra("number"));
        assertEquals("MB", result.getStringExtra("unit"));
    }

    @Test
    public void residueHoldingPhotosIsSelectedOnlyAfterConfirmation() throws Exception {
        // Only this test has a residue folder holding a photo. Its 900 bytes are the amount
        // checked at the end.
        File photos = write("Android/data/com.gone.gallery/p.jpg", 900).getParentFile();
        CleanMainActivity activity = start(false).get();
        assertTrue(paths(activity, CleanCategory.RESIDUE).contains(photos.getPath()));
        long selected = StatEvents.getTotalSize();
        ExpandableListView list = activity.findViewById(R.id.clean_main_listview);
        int group = groups(activity).indexOf(CleanGroup.findByCategory(CleanCategory.RESIDUE, groups(activity)));
        list.getExpandableListAdapter().getGroupView(group, false, null, list)
                .findViewById(R.id.clean_main_list_group_check).performClick();
        // The group click alone leaves the selected total unchanged; a confirmation dialog appears
        // first.
        assertEquals(selected, StatEvents.getTotalSize());
        ShadowDialog.getLatestDialog().findViewById(R.id.residue_dialog_confirm).performClick();
        // Selection lands after the confirm click returns, so the test waits for the group to
        // report all selected.
        waitFor(() -> CleanGroup.findByCategory(CleanCategory.RESIDUE, groups(activity)).isAllSelected());
        // Only then is the 900-byte photo folder added to the total.
        assertEquals(selected + 900, StatEvents.getTotalSize());
    }

    @Test
    public void deepModeAlsoFindsSocialCaches() throws Exception {
        CleanMainActivity activity = start(true).get();
        // In deep mode the social folder joins the app's own cache in this category, while the
        // quick scan test finds it in no category.
        assertTrue(paths(activity, CleanCategory.APP_CACHE).contains(social.getPath()));
        assertTrue(paths(activity, CleanCategory.APP_CACHE).contains(appCache.getPath()));
    }

    @Test
    public void backDialogStopsTheScan() throws Exception {
        // Built directly rather than through start, so the scan is still running when back is
        // pressed.
        Intent intent = CleanMainActivity.newIntent(context, 2);
        controller = Robolectric.buildActivity(CleanMainActivity.class, intent).setup();
        CleanMainActivity activity = controller.get();
        assertFalse(CleanDefaults.isScanFinished());
        activity.onBackPressed();
        // no_agree in the back dialog leaves the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_agree).performClick();
        assertTrue(activity.isFinishing());
        // Leaving moves the event manager to SCAN_SUSPEND, and the scan never reports finished.
        waitFor(() -> CleanEventManager.getInstance().getState() == ScanDeleteState.SCAN_SUSPEND);
        assertFalse(CleanDefaults.isScanFinished());
    }

    @Test
    public void resultScreenShowsTheFreedSizeAndHoldsBackUntilItsAnimationEnds() throws Exception {
        // The result screen is opened directly with the number and unit extras the clean passes
        // it.
        Intent intent = new Intent(context, CleanAnimationDoneActivity2.class).putExtra("number", "2.0").putExtra("unit", "MB");
        ActivityController<CleanAnimationDoneActivity2> result = Robolectric.buildActivity(CleanAnimationDoneActivity2.class, intent).setup();
        result.get().onBackPressed();
        assertFalse(result.get().isFinishing());
        // Back is held until the Lottie animation has stopped and the result root has faded fully
        // in.
        waitFor(() -> !((com.airbnb.lottie.LottieAnimationView) result.get().findViewById(R.id.lottie)).isAnimating()
                && result.get().findViewById(R.id.result_root).getAlpha() == 1f);
        assertEquals("2.0", ((TextView) result.get().findViewById(R.id.clean_main_top_number)).getText().toString());
        assertEquals("MB", ((TextView) result.get().findViewById(R.id.clean_main_unit)).getText().toString());
        result.get().onBackPressed();
        assertTrue(result.get().isFinishing());
        // This controller is not kept in the controller field, so tearDown would not destroy it.
        result.destroy();
    }
}
