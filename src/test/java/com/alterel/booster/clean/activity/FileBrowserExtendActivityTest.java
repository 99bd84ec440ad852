/*
 * Drives the file browser screen through Robolectric on real files written under the emulated
 * external storage. Each test writes a small folder tree and starts the browser with one of its
 * static start helpers. It then reads back the recorded start intent and builds the activity from
 * that intent. Ticking an entry and pressing clean each raise a confirmation dialog, which the
 * tests confirm through its confirm button. File deletion is polled with sleeps and main-looper
 * idles, since it may land after the click returns.
 */
package com.alterel.booster.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.androidx.CleanItemInfo;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserExtendActivityTest {
    /**
     * Robolectric's application, whose shadow records every activity started through it; open()
     * and the viewer test read those intents back from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates any missing parent folders, then writes three bytes so the file is not empty. It
     * returns the same file so callers can keep it for existence checks.
     */
    private static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Takes the next recorded start intent, which consumes it, and checks that it targets the
     * browser. It builds the activity from that intent through setup (create, start, resume,
     * visible), so the extras set by the start helper reach it.
     */
    private FileBrowserExtendActivity open() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FileBrowserExtendActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FileBrowserExtendActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's item rather than an on-screen row, so it also works for positions that
     * were never laid out.
     */
    private static String nameAt(FileBrowserExtendActivity browser, int position) {
        return ((CleanItemInfo) browser.getListAdapter().getItem(position)).name;
    }

    /** Taps the row at position as laid out on screen: fails when the list has no room for it. */
    private static void tap(ListView list, int position) {
        // Idling the main looper runs pending work such as layout, so the list has a height and
        // children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Child indices count from the first visible row: position 3 with first visible position 1
        // is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0 && row != null);
        assertTrue(row.getHeight() > 0 && row.getBottom() <= list.getHeight());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Both the tick dialog and the clean dialog are confirmed through the same dialog_confirm
     * button id.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    @Test
    public void listsAFolderGoesInAndBackByTheBreadcrumbAndDeletesASelectedFile() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "browse");
        write(new File(root, "sub/inner.txt"));
        File doomed = write(new File(root, "doomed.bin"));
        FileBrowserExtendActivity.startWithDirs(app, "Files", 0, root.getPath());
        FileBrowserExtendActivity browser = open();
        ListView list = browser.getListView();
        // The test expects the folder sub at position 0 and the file doomed.bin at position 1.
        assertEquals("sub", nameAt(browser, 0));
        assertEquals("doomed.bin", nameAt(browser, 1));

        tap(list, 0);
        assertEquals("inner.txt", nameAt(browser, 0));
        // Each folder entered adds one breadcrumb view to R.id.content. Tapping the first crumb
        // returns to the root and leaves one crumb, so the count goes from 2 to 1.
        ViewGroup crumbs = browser.findViewById(R.id.content);
        assertEquals(2, crumbs.getChildCount());
        crumbs.getChildAt(0).performClick();
        assertEquals(1, crumbs.getChildCount());
        assertEquals(2, browser.getListAdapter().getCount());

        // Builds a fresh row view for position 1 (doomed.bin) to reach its checkbox; ticking it
        // raises a dialog that the test confirms.
        browser.getListAdapter().getView(1, null, list).findViewById(R.id.file_browser_extend_file_item_checkbox).performClick();
        confirm(ShadowDialog.getLatestDialog());
        browser.findViewById(R.id.clean_btn).performClick();
        confirm(ShadowDialog.getLatestDialog());
        // The entry leaves the list at once, but the file may go later. The loop below polls up to
        // 100 times at 20 ms (about 2 s), idling the looper each round.
        assertEquals(1, browser.getListAdapter().getCount());
        for (int i = 0; i < 100 && doomed.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(doomed.exists());
        // The folder that was not ticked keeps its file: only the ticked entry was removed.
        assertTrue(new File(root, "sub/inner.txt").exists());
    }

    @Test
    public void aBreadcrumbBackUpDropsTheSelectionMadeInTheSubfolder() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "crumbs");
        File inner = write(new File(root, "sub/inner.txt"));
        write(new File(root, "top.txt"));
        FileBrowserExtendActivity.startWithDirs(app, "Files", 0, root.getPath());
        FileBrowserExtendActivity browser = open();
        ListView list = browser.getListView();

        tap(list, 0);
        // Ticks inner.txt, position 0 of the subfolder listing, and confirms its dialog.
        browser.getListAdapter().getView(0, null, list).findViewById(R.id.file_browser_extend_file_item_checkbox).performClick();
        confirm(ShadowDialog.getLatestDialog());
        ((ViewGroup) browser.findViewById(R.id.content)).getChildAt(0).performClick();
        // Cleans from the root after going back by the breadcrumb. The test expects that the
        // selection made in the subfolder was dropped.
        browser.findViewById(R.id.clean_btn).performClick();
        confirm(ShadowDialog.getLatestDialog());
        // The shorter poll (25 × 20 ms, about 0.5 s) gives any delete that did start time to land
        // before asserting the file still exists.
        for (int i = 0; i < 25 && inner.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(inner.exists());
    }

    @Test
    public void opensAKnownFileInAViewerAndAsksTheTypeOfAnUnknownOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "open");
        write(new File(folder, "a.txt"));
        write(new File(folder, "b.zzz"));
        // Opens on the folder holding b.zzz through the focus-file helper. Its listing has a.txt
        // at position 0 and b.zzz at position 1.
        FileBrowserExtendActivity.startWithFocusFile(app, "Files", new File(folder, "b.zzz").getPath(), 0);
        FileBrowserExtendActivity browser = open();

        tap(browser.getListView(), 0);
        // A known extension goes straight to an ACTION_VIEW intent with a content-scheme URI and
        // the MIME type text/plain.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("text/plain", view.getType());

        tap(browser.getListView(), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.file_type_image).performClick();
        view = shadowOf(app).getNextStartedActivity();
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath().endsWith("b.zzz"));
    }
}
