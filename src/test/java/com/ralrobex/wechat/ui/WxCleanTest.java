/*
 * Runs the cleaner's scan and detail screens over a fake media folder under external storage, with
 * storage permissions granted. RxJava's io scheduler is swapped for trampoline so the scan runs
 * inline. setUp writes files of known sizes into chosen subfolders, and startScan builds the scan
 * activity and returns the adapter's groups. Tests address groups by index (3 chat pictures, 5
 * chat videos, 6 an empty one) to open detail screens, tick rows and clean. Each test leaves its
 * scan controller in the scan field, so tearDown can destroy it and reset RxJava.
 */
package com.ralrobex.wechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.androidx.FileItem;
import app.androidx.FileSizeFormatter;
import app.androidx.ScanGroup;
import app.androidx.WxMainAdapter;
import app.androidx.WxMediaIndex;
import com.ralrobex.wechat.ui.widget.SelectBoxView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class WxCleanTest {
    /**
     * Account folder under the app root: the per-account files go here, while the others sit
     * straight under wx.
     */
    private File account;
    private File wx;
    private ActivityController<WxScanMainActivity> scan;
    /**
     * Dialog title captured by cleanAndConfirm before it confirms, checked by the group-cleaning
     * test.
     */
    private String confirmTitle;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs io-scheduled work on the calling thread, so the scan finishes during
        // setup and the following idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Clears WxMediaIndex's static instance by reflection, so each test indexes its own
        // freshly written files rather than a previous test's.
        Field instance = WxMediaIndex.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wx = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        account = new File(wx, "0123456789abcdef0123456789ABCDEF");
        // p1 is backdated by one minute, so p2 is newer. The detail tests depend on that order,
        // with p2 as the first picture row.
        file(account, "image2/ab/p1.jpg", 1000).setLastModified(System.currentTimeMillis() - 60000);
        file(account, "image2/cd/p2.jpg", 2000);
        file(account, "voice2/v1.amr", 300);
        file(account, "video/c1.mp4", 4000);
        file(account, "cache/c.dat", 500);
        file(account, "appbrand/pkg/app1/a.wxapkg", 600);
        file(wx, "WeiXin/s1.jpg", 700);
        // notes.txt (50 bytes) belongs to no group: the expected total of 9900 leaves it out.
        file(wx, "WeiXin/notes.txt", 50);
        file(wx, "Download/d.pdf", 800);
    }

    @After
    public void tearDown() {
        if (scan != null) {
            // Pausing through to destroy releases the activity, including when a test only reached
            // resume.
            scan.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    private static File file(File dir, String path, int size) throws Exception {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A zeroed array of the given length makes the file exactly size bytes long.
            out.write(new byte[size]);
        }
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ScanGroup> startScan() {
        // setup runs create through visible. Idling then runs anything queued on the main looper,
        // so the list is filled before its adapter is read.
        scan = Robolectric.buildActivity(WxScanMainActivity.class).setup();
        idle();
        RecyclerView list = scan.get().findViewById(R.id.list_wx_scan_result);
        // The groups returned here are checked again after cleaning in
        // cleaningASelectedGroupDeletesOnlyItsFiles.
        return ((WxMainAdapter) list.getAdapter()).getItems();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The list is measured and laid out into a 1080×5000 box, large enough for each row to get
        // a view holder. findViewHolderForAdapterPosition returns null for a row that was not laid
        // out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private RecyclerView.ViewHolder row(int position) {
        return row(scan.get().findViewById(R.id.list_wx_scan_result), position);
    }

    private ActivityController<WxResultActivity> openChatPictures() {
        // Group 3 holds the chat pictures p1 and p2.
        return openGroup(3);
    }

    private ActivityController<WxResultActivity> openGroup(int type) {
        // Clicking a non-empty group records a start intent for the detail screen, and the screen
        // is built from that intent.
        row(type).itemView.performClick();
        Intent detail = shadowOf(scan.get()).getNextStartedActivity();
        return Robolectric.buildActivity(WxResultActivity.class, detail).setup();
    }

    private void cleanAndConfirm() {
        scan.get().findViewById(R.id.fl_wx_scan_clean).performClick();
        confirmTitle = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_dialog_title)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_dialog_confirm).performClick();
        idle();
    }

    /**
     * Sums the sizes of the group's file items, so the total can be checked apart from
     * getTotalSize.
     */
    private static long size(ScanGroup group) {
        long size = 0;
        for (FileItem item : group.getFiles()) {
            size += item.getSize();
        }
        return size;
    }

    @Test
    public void scanPutsEachFileInItsGroup() {
        List<ScanGroup> groups = startScan();
        // Expected bytes per group index 0–10, from setUp's files: 500 cache, 600 app package,
        // 3000 for the two pictures (1000 + 2000), 300 voice, 4000 video, then 700 and 800 for the
        // two files under the app root. Groups 0, 6, 9 and 10 stay empty.
        long[] sizes = {0, 500, 600, 3000, 300, 4000, 0, 700, 800, 0, 0};
        for (int type = 0; type <= 10; type++) {
            // Each of the eleven groups must report state 2 once the scan is done.
            assertEquals(2, groups.get(type).getState());
            assertEquals("type " + type, sizes[type], groups.get(type).getTotalSize());
            assertEquals("type " + type, sizes[type], size(groups.get(type)));
        }
        // The header shows the compact form of 9900, the sum of all expected group sizes.
        assertEquals(FileSizeFormatter.formatSizeCompact(9900).value,
                ((TextView) scan.get().findViewById(R.id.tv_wx_scan_size)).getText().toString());
        // Nothing is selected right after a scan, so the clean button starts disabled.
        assertFalse(scan.get().findViewById(R.id.fl_wx_scan_clean).isEnabled());
        // An empty group opens no detail screen.
        row(6).itemView.performClick();
        assertEquals(scan.get().getString(R.string.wx_clean_no_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
    }

    @Test
    public void deniedStoragePermissionClosesTheScanScreen() {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both permissions denied, the screen asks for them; the test then finds the asking
        // fragment by the tag permission_request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(asked);
        // Not made visible: the balls fly until the answer comes, and Robolectric would idle forever.
        scan = Robolectric.buildActivity(WxScanMainActivity.class).create().start().resume();
        idle();
        Fragment request = scan.get().getFragmentManager().findFragmentByTag("permission_request");
        // Feeds the recorded request code back to the fragment with both answers denied. The
        // screen must toast the no-permission text and finish.
        request.onRequestPermissionsResult(shadowOf(scan.get()).getNextStartedActivityForResult().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(scan.get().getString(R.string.wx_clean_no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void cancelledStoragePermissionRequestClosesTheScanScreen() {
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(asked);
        scan = Robolectric.buildActivity(WxScanMainActivity.class).create().start().resume();
        idle();
        Fragment request = scan.get().getFragmentManager().findFragmentByTag("permission_request");
        // An interrupted request comes back with empty arrays: nothing was granted.
        request.onRequestPermissionsResult(shadowOf(scan.get()).getNextStartedActivityForResult().requestCode,
                new String[0], new int[0]);
        assertEquals(scan.get().getString(R.string.wx_clean_no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void cleaningASelectedGroupDeletesOnlyItsFiles() {
        List<ScanGroup> groups = startScan();
        // Ticking group 3's select box is enough to enable the clean button.
        row(3).itemView.findViewById(R.id.ic_wx_scan_select).performClick();
        assertTrue(scan.get().findViewById(R.id.fl_wx_scan_clean).isEnabled());

        cleanAndConfirm();
        assertEquals(scan.get().getString(R.string.wx_delete_confirm_caustion), confirmTitle);

        // Only group 3's two pictures are gone. The video and the file under the app root stay,
        // and the group's file list ends up empty.
        assertFalse(new File(account, "image2/ab/p1.jpg").exists());
        assertFalse(new File(account, "image2/cd/p2.jpg").exists());
        assertTrue(new File(account, "video/c1.mp4").exists());
        assertTrue(new File(wx, "WeiXin/s1.jpg").exists());
        assertTrue(groups.get(3).getFiles().isEmpty());
        // After cleaning, the scan screen starts the result screen, whose text formats the 3000
        // bytes freed.
        Intent result = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals(WxCommonAdActivity.class.getName(), result.getComponent().getClassName());
        WxCommonAdActivity screen = Robolectric.buildActivity(WxCommonAdActivity.class, result).setup().get();
        assertEquals(scan.get().getString(R.string.wx_clean_finish_result, FileSizeFormatter.formatSizeCompact(3000).toString()),
                ((TextView) screen.findViewById(R.id.tv_wx_common_text)).getText().toString());
    }

    @Test
    public void detailScreenDeletesTheOneSelectedPicture() {
        startScan();
        ActivityController<WxResultActivity> result = openChatPictures();
        // Newest first: a title and p2, then the same day's p1 under the same title.
        RecyclerView.ViewHolder first = row(result.get().findViewById(R.id.recycler_view), 1);
        // Tapping a picture opens a preview dialog; its first child carries the file's absolute
        // path as its content description.
        first.itemView.performClick();
        ViewGroup preview = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(new File(account, "image2/cd/p2.jpg").getAbsolutePath(), preview.getChildAt(0).getContentDescription());
        ShadowDialog.getLatestDialog().dismiss();
        // Ticking p2 enables the checked button, and pressing it hands the selection back. The
        // detail screen is destroyed before the test cleans from the scan screen.
        first.itemView.findViewById(R.id.img_check_box).performClick();
        assertTrue(result.get().findViewById(R.id.checked).isEnabled());
        result.get().findViewById(R.id.checked).performClick();
        result.pause().stop().destroy();

        cleanAndConfirm();

        // Only the ticked p2 is deleted, while p1 from the same group stays.
        assertFalse(new File(account, "image2/cd/p2.jpg").exists());
        assertTrue(new File(account, "image2/ab/p1.jpg").exists());
    }

    @Test
    public void selectAllThenUntickingOneLeavesSomeSelected() {
        List<ScanGroup> groups = startScan();
        ActivityController<WxResultActivity> result = openChatPictures();
        SelectBoxView all = result.get().findViewById(R.id.select_all);
        all.performClick();
        // Select all on the detail screen sets the group to MODE_ALL. Unticking p2 then turns both
        // the box and the group to MODE_SOME.
        assertEquals(SelectBoxView.MODE_ALL, groups.get(3).getSelectMode());
        row(result.get().findViewById(R.id.recycler_view), 1).itemView.findViewById(R.id.img_check_box).performClick();
        assertEquals(SelectBoxView.MODE_SOME, all.getMode());
        assertEquals(SelectBoxView.MODE_SOME, groups.get(3).getSelectMode());
        result.pause().stop().destroy();
    }

    @Test
    public void tappingAChatVideoPlaysIt() {
        startScan();
        ActivityController<WxResultActivity> result = openGroup(5);
        // Row 1 is the video after its title row. The preview dialog wraps a container whose first
        // child is the VideoView.
        row(result.get().findViewById(R.id.recycler_view), 1).itemView.performClick();
        ViewGroup preview = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Uri.fromFile(new File(account, "video/c1.mp4")).toString(),
                shadowOf((VideoView) preview.getChildAt(0)).getVideoURIString());
        ShadowDialog.getLatestDialog().dismiss();
        result.pause().stop().destroy();
    }
}
