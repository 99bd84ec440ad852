/*
 * Drives CleanListAdapter views inside a Robolectric activity and checks the dialogs its clicks
 * open. Each case builds a CleanGroup from parent and child entries and asks the adapter for a
 * group or child view. It then clicks the view, confirms the dialog that appears, and idles the
 * main looper. Finally it inspects the started intent or the selection state. The adapter needs a
 * host fragment that is already attached, which the adapter helper supplies.
 */
package app.androidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.booster.clean.activity.FileBrowserExtendActivity;
import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanListAdapterDialogsTest {
    /** The clean screen's kind of host, without its presenter. */
    public static class HostActivity extends BaseMvpActivity {
        /**
         * No presenter is built, so the activity comes up without the clean screen's logic and
         * only hosts the adapter's fragment and dialogs.
         */
        @Override
        protected ActivityPresenter onCreatePresenter() {
            return null;
        }
    }

    private HostActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // ImageLoader2 is set up on the activity before any adapter view is built.
        ImageLoader2.init(activity);
        // Parent passed to the adapter's view calls so rows inflate with layout params, though
        // they are never attached to the window.
        parent = new FrameLayout(activity);
    }

    /**
     * The host fragment is committed with commitNow so it is attached before the adapter uses it
     * to show dialogs or start activities.
     */
    private CleanListAdapter adapter(CleanGroup group) {
        BaseLockFragment host = new BaseLockFragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        return new CleanListAdapter(new ArrayList<>(Arrays.asList(group)), host);
    }

    @Test
    public void theDetailOfACacheFileOpensTheBrowserOnThatFile() throws Exception {
        // A real empty file under external storage lets the browser list it and focus it.
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/com.some.app/cache/c.dat");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        SystemCacheItem app = new SystemCacheItem("com.some.app", "Some app");
        CleanSubAppCacheBean cache = new CleanSubAppCacheBean();
        cache.setPackageName("com.some.app");
        cache.setTitle("Image cache");
        cache.setPath(file.getPath());
        cache.setFileCount(1);
        app.addChild(cache);
        // The app entry and its cache child are both in the flat list; the group rebuilds the
        // hierarchy, so child 1 of group 0 is the cache row.
        List<CleanEntry> entries = new ArrayList<>(Arrays.asList(app, cache));
        CleanListAdapter adapter = adapter(new CleanGroup(activity, entries, CleanCategory.APP_CACHE));

        // Clicking the sub item's background opens a confirm dialog rather than starting the
        // browser at once.
        adapter.getChildView(0, 1, true, null, parent).findViewById(R.id.clean_main_list_sub_item_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The confirmed click starts the file browser with the file's path as the focus extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(file.getPath(), intent.getStringExtra(FileBrowserExtendActivity.EXTRA_FOCUS_FILE));
        FileBrowserExtendActivity browser = Robolectric.buildActivity(FileBrowserExtendActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View first = browser.getListView().getChildAt(0);
        // The focused file must be scrolled into view, so the first visible row has a height and
        // ends within the list.
        assertTrue("the first row lies on screen", first.getHeight() > 0 && first.getBottom() <= browser.getListView().getHeight());
        TextView row = first.findViewById(R.id.file_browser_extend_file_item_title);
        assertEquals("c.dat", row.getText().toString());
        // The focused row is marked by the dialog green text colour.
        assertEquals(activity.getResources().getColor(R.color.common_dialog_green), row.getCurrentTextColor());
    }

    @Test
    public void residuesWithMediaAreConfirmedOneByOneWithTheirThumbnails() {
        CleanResidueBean first = residue("App A", "/sdcard/a/1.jpg");
        CleanResidueBean second = residue("App B", "/sdcard/b/2.jpg");
        CleanGroup group = new CleanGroup(activity, new ArrayList<>(Arrays.asList(first, second)), CleanCategory.RESIDUE);
        CleanListAdapter adapter = adapter(group);

        // Checking the residue group asks first in one dialog that names every app, comma-joined,
        // and shows one thumbnail per residue.
        adapter.getGroupView(0, false, null, parent).findViewById(R.id.clean_main_list_group_check).performClick();
        android.app.Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("App A, App B", ((TextView) next.findViewById(R.id.residue_dialog_title)).getText().toString());
        // The gallery's first child holds the thumbnails, two here because each residue adds one
        // image.
        assertEquals(2, ((android.view.ViewGroup) ((android.view.ViewGroup) next.findViewById(R.id.residue_dialog_gallery)).getChildAt(0)).getChildCount());
        next.findViewById(R.id.residue_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog each = ShadowDialog.getLatestDialog();
        // Confirming the summary steps through the residues one at a time, with a counter of the
        // current position out of the total.
        assertEquals("1/2", ((TextView) each.findViewById(R.id.residue_dialog_count)).getText().toString());
        each.findViewById(R.id.residue_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog is reused; confirming the first residue moves the counter to 2/2 without
        // opening a new dialog.
        assertEquals("2/2", ((TextView) each.findViewById(R.id.residue_dialog_count)).getText().toString());
        // Cancelling at the second residue leaves it unselected, while the one already confirmed
        // stays selected.
        each.findViewById(R.id.residue_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAllSelected());
        assertFalse(second.isAllSelected());
    }

    @Test
    public void aSystemAppsCacheOpensItsAppInfoScreenForResult() {
        AppItemInfo info = new AppItemInfo();
        info.setPackageName("com.some.app");
        info.setAppName("Some app");
        CleanSysCacheBean system = new CleanSysCacheBean();
        system.setTitle("System cache");
        CleanSysAppBean app = new CleanSysAppBean(info);
        system.addChild(app);
        // The flat list holds the system cache parent and its app child, so child 1 is the app
        // row.
        CleanListAdapter adapter = adapter(new CleanGroup(activity, new ArrayList<>(Arrays.asList(system, app)), CleanCategory.SYS_CACHE));

        adapter.getChildView(0, 1, true, null, parent).findViewById(R.id.clean_main_list_sub_item_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:com.some.app", started.intent.getDataString());
        // A fragment's start for result has its own request code in the low 16 bits, so the mask
        // keeps 898 whatever the fragment index adds above them.
        assertEquals(898, started.requestCode & 0xffff);
        // The adapter remembers the package it sent to settings, so the result can be matched when
        // the user returns.
        assertEquals("com.some.app", adapter.getPendingPackage());
    }

    @Test
    public void galleryThumbnailsAreConfirmedWhenSelectedButDroppedAtOnce() {
        CleanFileInfo thumbnails = new CleanFileInfo(CleanCategory.BIG_FILE);
        thumbnails.setName(".thumbnails");
        thumbnails.setTitle(".thumbnails");
        thumbnails.setPath("/sdcard/DCIM/.thumbnails");
        thumbnails.setFileFlag(CleanFileFlag.GALLERY_THUMBNAILS);
        CleanListAdapter adapter = adapter(new CleanGroup(activity, new ArrayList<>(Arrays.asList(thumbnails)), CleanCategory.BIG_FILE));
        android.view.View check = adapter.getChildView(0, 0, true, null, parent).findViewById(R.id.clean_main_list_item_check);

        // Selecting gallery thumbnails first opens a confirm dialog, and nothing is selected until
        // it is confirmed.
        check.performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(thumbnails.isAllSelected());
        ask.findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumbnails.isAllSelected());

        // A second click on a selected entry unselects it at once, with no dialog.
        check.performClick();
        assertFalse(ask.isShowing());
        assertFalse(thumbnails.isAllSelected());
    }

    /**
     * Builds an image residue whose path is the image's parent directory, with the app name used
     * as both app name and entry name.
     */
    private static CleanResidueBean residue(String appName, String image) {
        CleanResidueBean residue = new CleanResidueBean();
        residue.setAppName(appName);
        residue.setName(appName);
        residue.setPath(new File(image).getParent());
        residue.addFileType(FileCategory.IMAGE);
        residue.addImage(image);
        return residue;
    }
}
