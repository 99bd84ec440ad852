/*
 * Lists clean entries in an expandable list with floating group headers, loaded in the background
 * and grouped into three categories. onCreate registers with ImageLoader2, adds a tip header and
 * sets up the title, then starts LoadGroupsTask. The task spins the loading wheel, builds the
 * groups from CleanFacade off the main thread, drops empty ones, then attaches the empty view and
 * adapter and expands every group. onDestroy undoes the ImageLoader2 registration, and
 * createIntent builds the intent used to launch the screen.
 */
package com.alterel.booster.clean.activity;

import app.androidx.BaseActivity2;
import app.androidx.CleanCategory;
import app.androidx.CleanFacade;
import app.androidx.CleanIgnoreListAdapter;
import app.androidx.ExpandStateAdapter;
import app.androidx.IgnoreEntryBase;
import app.androidx.IgnoreGroup;
import app.androidx.ImageLoader2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.booster.widget.CommonEmptyView;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.booster.widget.ProgressWheel;
import com.alterel.booster.widget.floatlistview.FloatingGroupExpandableListView;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CleanIgnoreActivity extends BaseActivity2 implements CommonTitle.OnBackListener {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final String EXTRA_FOR_ENTER_STATISTICS = "extra_for_enter_statistics";


    private CleanFacade cleanManager;
    private TextView tipView;
    private FloatingGroupExpandableListView groupListView;
    private ProgressWheel loadingWheel;
    /**
     * Filled by LoadGroupsTask on a background thread; it is read by the adapter only in
     * onPostExecute, which runs on the main thread after doInBackground has finished.
     */
    private ArrayList<IgnoreGroup> groups = new ArrayList<>();
    private CommonTitle titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clean_ignore);

        // Registration is paired with unregister in onDestroy.
        ImageLoader2.init(this);
        ImageLoader2.getInstance().register((Object) this);

        cleanManager = CleanFacade.newInstance(this);
        logEnterSource();

        loadingWheel = findViewById(R.id.clean_ignore_loading);
        groupListView = findViewById(R.id.clean_ignore_listview);
        // The header is added here, before the adapter is set in onPostExecute.
        View header = LayoutInflater.from(this).inflate(R.layout.common_listview_tip_header, groupListView, false);
        tipView = header.findViewById(R.id.common_listview_tip);
        tipView.setText(R.string.clean_ignore_list_tips);
        groupListView.addHeaderView(header);


        titleBar = findViewById(R.id.clean_ignore_title);
        titleBar.setTitleName(R.string.clean_ignore_title);
        titleBar.setOnBackListener(this);
        titleBar.refresh();

        // Loading starts only after every view it touches has been looked up.
        new LoadGroupsTask().execute();

    }


    private void logEnterSource() {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }

        intent.getIntExtra(EXTRA_FOR_ENTER_STATISTICS, -1);
    }

    /**
     * iterator.remove deletes entries during the loop without the ConcurrentModificationException
     * that a list remove inside a for-each loop would cause.
     */
    private void removeEmptyGroups() {
        Iterator<IgnoreGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            IgnoreGroup next = iterator.next();
            if (next.size() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Indices follow groups after empty ones are removed: if the residue group is empty, indices 0
     * and 1 are the cache and ad groups.
     */
    private void expandAllGroups() {
        for (int i = 0; i < groups.size(); i++) {
            groupListView.expandGroup(i);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader2.getInstance().unregister(this);

    }


    /**
     * The source value is stored under EXTRA_FOR_ENTER_STATISTICS.
     */
    public static Intent createIntent(Context context, int source) {
        Intent intent = new Intent(context, CleanIgnoreActivity.class);
        intent.putExtra(EXTRA_FOR_ENTER_STATISTICS, source);

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }


    final class LoadGroupsTask extends AsyncTask<Void, Void, Void> {
        private LoadGroupsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingWheel.spin();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The first group joins scan and clean items under APP_CACHE; pending items go under
            // RESIDUE and done items under AD.
            List<IgnoreEntryBase> first = cleanManager.getAllScanItems();
            first.addAll(cleanManager.getAllCleanItems());
            IgnoreGroup group0 = new IgnoreGroup(first, CleanCategory.APP_CACHE);
            IgnoreGroup group1 = new IgnoreGroup(cleanManager.getPendingItems(), CleanCategory.RESIDUE);
            IgnoreGroup group2 = new IgnoreGroup(cleanManager.getDoneItems(), CleanCategory.AD);
            groups.add(group0);
            groups.add(group1);
            groups.add(group2);
            // Empty groups are dropped here so no header is shown for them; if all three are
            // empty, the list shows the empty view.
            removeEmptyGroups();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingWheel.stopSpinning();
            CommonEmptyView emptyView = findViewById(R.id.clean_ignore_empty);
            emptyView.setTips(R.string.clean_ignore_empty_tips);
            // The empty view is attached before the adapter, so it shows as soon as an adapter
            // with no groups is set.
            groupListView.setEmptyView(emptyView);
            CleanIgnoreListAdapter expandableListAdapter = new CleanIgnoreListAdapter(groups, CleanIgnoreActivity.this);
            // ExpandStateAdapter wraps the list adapter; the default group indicator is then
            // cleared.
            groupListView.setAdapter(new ExpandStateAdapter(expandableListAdapter));
            groupListView.setGroupIndicator(null);
            // Must run after setAdapter, since expanding needs the groups to be in the adapter.
            expandAllGroups();

        }
    }
}
