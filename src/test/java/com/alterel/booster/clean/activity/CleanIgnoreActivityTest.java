/*
 * Stores one ignore entry in the config store and opens the ignore list screen. It checks that the
 * entry shows as one group and that its remove button drops it from both the adapter and the
 * store. The adapter is set after setup returns, so the test polls for it first.
 */
package com.alterel.booster.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.androidx.DataManager;
import app.androidx.IgnoreEntry;
import app.androidx.LauncherModel;

@RunWith(RobolectricTestRunner.class)
public class CleanIgnoreActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anIgnoredEntryIsListedAndRemovedFromTheListAndTheDatabase() throws Exception {
        DataManager store = LauncherModel.getInstance().getConfigStore();
        // The record is stored before the activity is built, so the screen's first load already
        // sees it.
        store.addRecord(new IgnoreEntry("Old residue", "res-1"));
        CleanIgnoreActivity activity = Robolectric.buildActivity(CleanIgnoreActivity.class,
                CleanIgnoreActivity.createIntent(app, 1)).setup().get();
        ExpandableListView list = activity.findViewById(R.id.clean_ignore_listview);
        // Up to 100 rounds of a 20 ms sleep and a looper idle, about two seconds. If the adapter
        // is still null after that, getGroupCount throws.
        for (int i = 0; i < 100 && list.getExpandableListAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // getChildView is called directly with no recycled view, so the row is inflated fresh and
        // is not attached to the list.
        View row = adapter.getChildView(0, 0, true, null, list);
        assertEquals("Old residue", ((TextView) row.findViewById(R.id.clean_ignore_list_item_title)).getText().toString());

        row.findViewById(R.id.clean_ignore_list_item_remove).performClick();
        // The adapter fetched before the click reports zero groups, so removal updates that same
        // adapter rather than installing a new one.
        assertEquals(0, adapter.getGroupCount());
        // The entry is gone from the store as well, read back through getTrafficRecords.
        assertTrue(store.getTrafficRecords().isEmpty());
    }
}
