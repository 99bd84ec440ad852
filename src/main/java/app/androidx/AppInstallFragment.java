/*
 * Shows the apps that AppManager reports as deletable, and lets the user select them and start
 * system uninstalls. The apps appear either as a flat list sorted by date or size, or as an
 * expandable list grouped by launch frequency. Loading has two routes. onViewCreated checks
 * AppManager's state flags directly, and the AppsLoadedEvent and CacheScanDoneEvent handlers cover
 * work that finishes later; listLoaded and extraLoaded stop each step from running twice. Package
 * removed, added and updated events edit installedApps, selectedApps and groups in place, then
 * re-sort and refresh both adapters. Uninstalls use request code 1, and onActivityResult counts
 * results down through pendingCount before passing the collected package names to
 * UninstallTracker.
 */
package app.androidx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;


import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.booster.widget.CommonRoundButton;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.booster.widget.floatlistview.FloatingGroupExpandableListView;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public final class AppInstallFragment extends BaseLockFragment implements OnCheckListener, View.OnClickListener, AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, CommonTitle.OnBackListener, CommonTitle.OnExtraListener {

    /**
     * Made visible with a message only when AppManager has no deletable apps.
     */
    private TextView emptyView;
    private AppManager appManager;

    private CommonRoundButton uninstallButton;
    private View operationLayout;

    private View rootView;
    /**
     * Number of uninstall results still expected for request code 1, or -1 when none are expected.
     * uninstallSelected sets it to the selection size, and every opened detail dialog sets it to
     * 1.
     */
    private int pendingCount = -1;
    /**
     * Checked items. Toggled by onCheck, pruned by the removed and updated handlers, and read by
     * updateUninstallButton to enable the button.
     */
    private List<AppItem> selectedApps = new ArrayList();
    /**
     * Backing list of installedAdapter and input to the frequency grouping. It is sorted in place,
     * so the adapter sees each new order after notifyDataSetChanged.
     */
    private List<AppItem> installedApps = new ArrayList();
    private AppListAdapter installedAdapter;
    private FrequencyListAdapter groupAdapter;
    private Context context;
    /**
     * Set when loadInstalledApps has filled installedApps and created installedAdapter. sortByDate
     * and sortBySize leave the flat list alone until then, because installedAdapter is still null.
     */
    private boolean listLoaded;
    private TextView dateSortView;
    private TextView sizeSortView;
    private TextView frequencySortView;
    private ListView listView;
    /**
     * Active sort, using the SORT_BY_* values: 0 date, 1 frequency, 2 size. onViewCreated
     * overwrites it from DataStash when a value is stashed.
     */
    private int sortMode = 0;
    public static final int DEFAULT_SORT_MODE = 1;
    private AppItem emptyItem = new AppItem();
    /**
     * Set once the cache scan result has been applied through onAppsLoaded.
     */
    private boolean extraLoaded;
    private FloatingGroupExpandableListView groupListView;
    /**
     * Rebuilt by setupGroupList each time frequency sorting runs. It stays null until then, which
     * is why the removed-package handler checks it.
     */
    List<AppGroup> groups = null;
    /**
     * Packages reported removed since the last result with request code 1. They are cleared once
     * no further uninstall result is expected.
     */
    private List<String> pendingPackages = new ArrayList();
    /**
     * sortBy and refreshAdapters compare against these same literals.
     */
    public static final int SORT_BY_DATE = 0;
    public static final int SORT_BY_FREQUENCY = 1;
    public static final int SORT_BY_SIZE = 2;

    /**
     * The presenter goes to BaseLockFragment; newInstance only wraps this constructor.
     */
    @SuppressLint("ValidFragment")
    public AppInstallFragment(ActivityPresenter presenter) {
        super(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_appmanager_install, container, false);
        return this.rootView;
    }

    /**
     * Finds and wires the views first, then catches up on any loading that finished before the
     * view existed. The persisted sort mode is read last and applied through sortBy, so the
     * selected tab and the visible list end up matching it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoader2.init(getActivity());
        // Paired with the unregister in onDestroyView.
        ImageLoader2.getInstance().register(this);
        dateSortView = (TextView) rootView.findViewById(R.id.user_apps_date);
        frequencySortView = (TextView) rootView.findViewById(R.id.user_apps_frequance);
        sizeSortView = (TextView) rootView.findViewById(R.id.user_apps_size);
        emptyView = (TextView) rootView.findViewById(R.id.appmanager_no_userapp);
        // Initial tab highlight only; sortBy at the end clears it and selects the tab for the real
        // mode.
        dateSortView.setSelected(true);
        dateSortView.setOnClickListener(this);
        frequencySortView.setOnClickListener(this);
        sizeSortView.setOnClickListener(this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        // Both lists end with an 80 dp transparent spacer from SpacerViews.
        listView.addFooterView(SpacerViews.createSpacerView(getActivity()));
        uninstallButton = (CommonRoundButton) rootView.findViewById(R.id.uninstall);
        TextView textView = (TextView) findView(R.id.common_round_button_text);
        textView.setText(R.string.app_manager_dialog_uninstall);
        textView.setBackgroundResource(R.drawable.common_button_round_oranage_selector);
        operationLayout = rootView.findViewById(R.id.operation_layout);
        groupListView = (FloatingGroupExpandableListView) rootView.findViewById(R.id.float_listView);
        groupListView.addFooterView(SpacerViews.createSpacerView(getActivity()));
        // Starts disabled, since selectedApps is empty at this point.
        updateUninstallButton();
        appManager = AppManager.getInstance();
        // Covers the case where AppManager finished before this view was created. Otherwise
        // AppsLoadedEvent triggers the load later.
        if (appManager.isInitialized() && !listLoaded) {
            loadInstalledApps();
        }
        if (appManager.isCacheScanned() && !extraLoaded) {
            onAppsLoaded();
        }
        // The stashed value must be an Integer, or the cast below throws.
        Object tag = DataStash.get("key_user_install_fragment_tag");
        if (tag != null) {
            sortMode = ((Integer) tag).intValue();
        }
        sortBy(sortMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();
        dateSortView.setText(R.string.app_manager_tab_text_date);
        frequencySortView.setText(R.string.app_manager_tab_text_frequance);
        sizeSortView.setText(R.string.app_manager_tab_text_size);
    }

    public static AppInstallFragment newInstance(ActivityPresenter presenter) {
        return new AppInstallFragment(presenter);
    }

    /**
     * Stored for the stats, grouping and toast calls. onAttach runs before onCreate, so the
     * context is already set when onCreate uses it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDetach, so event handlers can run whenever the fragment is
        // attached.
        EventBus.getDefault().register(this);
        // Deletes stored launch stats for packages that are no longer installed.
        AppLaunchStats.getInstance(context).removeUninstalledStats();
    }

    /**
     * Builds frequency groups from the current installedApps and the launchable packages, then
     * wraps the adapter in ExpandStateAdapter and expands every group. Because onGroupClick
     * consumes clicks, the groups stay expanded.
     */
    private void setupGroupList() {
        groups = FrequencyManager.getInstance(context).groupByFrequency(installedApps, ApkUtil.getLaunchablePackages(context));
        groupAdapter = new FrequencyListAdapter(groups, context);
        groupAdapter.setShowRunningState(true);
        groupAdapter.setListener(this);
        ExpandStateAdapter adapter = new ExpandStateAdapter(groupAdapter);
        groupListView.setGroupIndicator(null);
        groupListView.setOnGroupClickListener(this);
        groupListView.setOnChildClickListener(this);
        groupListView.setAdapter(adapter);
        for (int i = 0; i < groups.size(); i++) {
            groupListView.expandGroup(i);
        }
    }

    /**
     * Shows the version, first install date and total size, with Uninstall and More info actions.
     * pendingCount was already set to 1 by the click handler, so the single result from this
     * uninstall completes the countdown.
     */
    private void showDetailDialog(final AppItem appItem) {
        AppItemInfo detail = appItem.getAppInfo();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_detail_style1_layout, null, true);
        TextView mTvVertionTip = (TextView) viewGroup.findViewById(R.id.vertion_tip);
        TextView mTvVertion = (TextView) viewGroup.findViewById(R.id.version);
        mTvVertion.setFocusable(true);
        TextView mTvDetail = (TextView) viewGroup.findViewById(R.id.detail);
        mTvVertionTip.setText(R.string.common_vertion);
        // A null version name shows as ":" followed by nothing.
        mTvVertion.setText(":" + (detail.getVersionName() == null ? "" : detail.getVersionName()));
        // Size is the sum of data, code and cache sizes. For example, 10 MB + 5 MB + 1 MB is
        // formatted as 16 MB.
        mTvDetail.setText(getActivity().getString(R.string.app_manager_tab_text_date) + ":" + DateUtils.formatTime(detail.getFirstInstallTime(), DateUtils.DATE_FORMAT) + "\n" + getActivity().getString(R.string.app_manager_tab_text_size) + ":" + FileSizeFormatter.formatSize(detail.getDataSize() + detail.getCodeSize() + detail.getCacheSize()).toDisplayString());
        ClassicDialog dialog = new ClassicDialog(getActivity());
        dialog.showIcon(appItem.getPackageName());
        dialog.setTitle(appItem.getAppInfo().getAppName());
        dialog.setOkTextRes(R.string.app_manager_dialog_uninstall);
        dialog.addContentView(viewGroup);
        dialog.setListener(new ClassicDialog.EmptyDialogListener() {
            @Override
            public void onOkClick(View v) {
                UninstallTracker.getInstance(AppInstallFragment.this.getActivity().getApplicationContext()).startTracking();
                // Request code 1 routes the result into the countdown in onActivityResult.
                ApkUtil.uninstall(AppInstallFragment.this, appItem.getPackageName(), 1);
                new ArrayList().add(appItem.getPackageName());
            }

            @Override
            public void onMoreInfoClick(View v) {
                ApkUtil.openAppDetails(AppInstallFragment.this.getActivity(), appItem.getAppInfo().getPackageName());
            }
        });
        dialog.show();
    }

    @Override
    public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2, int arg3, long arg4) {
        pendingCount = 1;
        AppItem info = groups.get(arg2).getItem(arg3);
        if (info != null) {
            showDetailDialog(info);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppsLoadedEvent event) {
        if (!listLoaded) {
            loadInstalledApps();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheScanDoneEvent event) {
        if (!extraLoaded) {
            onAppsLoaded();
        }
    }

    /**
     * Handles a removed package. It drops every item with that package name from installedApps and
     * the selection, using the iterator so removal during the loop is allowed. It also removes the
     * package from each group, deletes its launch stats and queues it in pendingPackages for the
     * next uninstall report. Items with a null package name never match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackageNameHolder event) {
        String packageName = event.getPackageName();
        Iterator<AppItem> iterator = installedApps.iterator();
        while (iterator.hasNext()) {
            AppItem item = iterator.next();
            if (item.getPackageName() != null && item.getPackageName().equals(packageName)) {
                if (selectedApps.contains(item)) {
                    selectedApps.remove(item);
                }
                iterator.remove();
            }
        }
        if (groups != null) {
            for (AppGroup group : groups) {
                group.removeApp(packageName);
            }
        }
        AppLaunchStats.getInstance(context).delete(packageName);
        updateUninstallButton();
        pendingPackages.add(packageName);
        refreshAdapters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppAddedEvent event) {
        AppItemInfo detail = event.getPackageSize();
        AppItem newApp = new AppItem(detail);
        installedApps.add(newApp);
        sortBy(sortMode);
        // Starts the new package with launch count 0, last use now and total use 0.
        AppLaunchStats.getInstance(context).save(new AppState(detail.getPackageName(), 0, System.currentTimeMillis(), 0));
        updateUninstallButton();
        refreshAdapters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdatedEvent event) {
        AppItem item;
        AppItemInfo detail = event.getPackageSize();
        AppItem newItem = new AppItem(detail);
        String packageName = detail == null ? "" : detail.getPackageName();
        Iterator it = installedApps.iterator();
        while (true) {
            boolean bHasFound = false;
            if (it.hasNext()) {
                item = (AppItem) it.next();
                if (!TextUtils.isEmpty(item.getPackageName()) && item.getPackageName().equals(packageName)) {
                    bHasFound = true;
                }
                if (bHasFound) {
                    int position = installedApps.indexOf(item);
                    selectedApps.remove(item);
                    installedApps.remove(position);
                    installedApps.add(newItem);
                    break;
                }
            } else {
                break;
            }
        }
        sortBy(sortMode);
        updateUninstallButton();
        refreshAdapters();
    }

    /**
     * Notifies whichever adapters exist, then shows the grouped list in frequency mode and the
     * flat list in every other mode.
     */
    private void refreshAdapters() {
        if (installedAdapter != null) {
            installedAdapter.notifyDataSetChanged();
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
        if (sortMode == 1) {
            updateEmptyState(false);
        } else {
            updateEmptyState(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks until the cache scan is done. Positions past the adapter count and rows
        // whose item is null open nothing.
        if (appManager.isCacheScanned() && position < parent.getAdapter().getCount()) {
            // Expects a single uninstall result in case the dialog's Uninstall is pressed.
            pendingCount = 1;
            AppItem info = (AppItem) parent.getAdapter().getItem(position);
            if (info != null) {
                showDetailDialog(info);
            }
        }
    }

    @Override
    public void onCheck(int position, int type, AppItem appItem) {
        boolean bSelected = !appItem.isSelected();
        appItem.setSelected(bSelected);
        if (bSelected) {
            selectedApps.add(appItem);
        } else {
            selectedApps.remove(appItem);
        }
        updateUninstallButton();
        refreshAdapters();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.uninstall) {
            uninstallSelected();
        } else if (id == R.id.user_apps_date) {
            sortByDate();
        } else if (id == R.id.user_apps_frequance) {
            sortByFrequency();
        } else if (id == R.id.user_apps_size) {
            sortBySize();
        }
    }

    /**
     * The tab highlight always moves, but the list is only re-sorted once loaded. This mode uses
     * UsageComparator with adapter mode 2.
     */
    private void sortByDate() {
        sortMode = 0;
        clearSortSelection();
        dateSortView.setSelected(true);
        if (listLoaded) {
            Collections.sort(installedApps, new UsageComparator());
            installedAdapter.setMode(2);
            installedAdapter.setSelectedCount(sortMode);
            installedAdapter.notifyDataSetChanged();
            updateEmptyState(true);
        }
        hideHeaderView();
    }

    /**
     * Unlike the other modes, this runs without checking listLoaded. Before loading, the groups
     * are built from an empty installedApps.
     */
    private void sortByFrequency() {
        sortMode = 1;
        clearSortSelection();
        frequencySortView.setSelected(true);
        groupListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        setupGroupList();
        groupAdapter.notifyDataSetChanged();
        updateEmptyState(false);
        hideHeaderView();
    }

    /**
     * Sorts with SizeComparator, using adapter mode 1, once the list is loaded.
     */
    private void sortBySize() {
        sortMode = 2;
        clearSortSelection();
        sizeSortView.setSelected(true);
        if (listLoaded) {
            Collections.sort(installedApps, new SizeComparator());
            installedAdapter.setMode(1);
            installedAdapter.setSelectedCount(sortMode);
            installedAdapter.notifyDataSetChanged();
            updateEmptyState(true);
        }
        hideHeaderView();
    }

    private View headerView;

    /**
     * Removes the header only if one is attached, then clears the reference so a second call does
     * nothing.
     */
    private void hideHeaderView() {
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = null;
    }

    /**
     * Sorts by name even before loading, and switches the adapter to mode 0 only once it exists.
     * It does not change sortMode.
     */
    private void sortByName() {
        clearSortSelection();
        Collections.sort(installedApps, new AppNameComparator());
        if (listLoaded) {
            installedAdapter.setMode(0);
            installedAdapter.notifyDataSetChanged();
        }
        updateEmptyState(true);
        hideHeaderView();
    }

    /**
     * When AppManager reports no deletable apps, both lists are hidden and the message is shown,
     * whatever userList says. Otherwise userList chooses the flat list (true) or the grouped list
     * (false).
     */
    private void updateEmptyState(boolean userList) {
        if (appManager.getDeletableApps().size() == 0) {
            groupListView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setText(getString(R.string.app_manager_no_uerapp));
            emptyView.setVisibility(View.VISIBLE);
        } else if (userList) {
            groupListView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            groupListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void clearSortSelection() {
        dateSortView.setSelected(false);
        frequencySortView.setSelected(false);
        sizeSortView.setSelected(false);
    }

    /**
     * Launches one uninstall per selected app, all with request code 1, and sets pendingCount to
     * their number so onActivityResult knows when the last result is in. With nothing selected, a
     * toast asks the user to select an app first.
     */
    private void uninstallSelected() {
        if (selectedApps.size() > 0) {
            UninstallTracker.getInstance(context).startTracking();
            pendingCount = selectedApps.size();
            for (AppItem app : selectedApps) {
                ApkUtil.uninstall(this, app.getPackageName(), 1);
            }
            return;
        }
        ToastUtil.showToast(context, ToastCode.ZTOAST_APPMANAGER_SELECT_APP_FIRST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: three selected apps set pendingCount to 3. Results take it to 2 and then 1, and
        // the third returns true, which reports the packages removed so far.
        if (requestCode == 1) {
            // consumePendingUninstall runs for every result. Packages are reported
            // only once the last expected result arrives.
            if (consumePendingUninstall() && !pendingPackages.isEmpty()) {
                uninstallPackages(pendingPackages);
            }
            // After the final result, or for a result that arrives with no count pending, the
            // queued names are dropped so later uninstalls start from an empty list.
            if (pendingCount == -1) {
                pendingPackages.clear();
            }
        }
    }

    private void uninstallPackages(List<String> packageNames) {
        UninstallTracker.getInstance(context).reportUninstalled(packageNames);
    }

    /**
     * Decrements the countdown and returns true only on the step that reaches zero, resetting the
     * count to -1 there. For example, 1 becomes 0, returns true and resets to -1. With -1 it
     * returns false and nothing changes.
     */
    private boolean consumePendingUninstall() {
        if (pendingCount == -1) {
            return false;
        }
        pendingCount--;
        if (pendingCount != 0) {
            return false;
        }
        pendingCount = -1;
        return true;
    }

    /**
     * Values other than 0, 1 and 2 leave everything as it is.
     */
    private void sortBy(int mode) {
        if (mode == 0) {
            sortByDate();
        } else if (mode == 1) {
            sortByFrequency();
        } else if (mode == 2) {
            sortBySize();
        }
    }

    /**
     * Refills installedApps from AppManager's deletable apps and builds a new adapter with
     * listeners, then re-applies sortMode. listLoaded is set first so that the sort branches
     * inside sortBy act on the new list.
     */
    private void loadInstalledApps() {
        listLoaded = true;
        installedApps.clear();
        installedApps.addAll(AppItemFactory.toAppItems(appManager.getDeletableApps()));
        installedAdapter = new AppListAdapter(this, context, installedApps);
        installedAdapter.setShowSize(true);
        installedAdapter.setMode(1);
        installedAdapter.setShowCheckbox(true);
        installedAdapter.setListener(this);
        listView.setAdapter(installedAdapter);
        listView.setOnItemClickListener(this);
        uninstallButton.setOnClickListener(this);
        sortBy(sortMode);
    }

    /**
     * Marks the scan as applied and refreshes, so the adapters can show the scanned data.
     */
    private void onAppsLoaded() {
        extraLoaded = true;
        refreshAdapters();
    }

    @Override
    public void onDestroyView() {
        ImageLoader2.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Paired with the EventBus registration in onCreate.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties the selection list; the items' own selected flags are left as they are.
     */
    @Override
    public void onBackClick() {
        notifyVisible();
        selectedApps.clear();
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
        return true;
    }

    @Override
    public void onExtraClick() {
        navigate(ApkManagerFragment.class, null);
    }

    /**
     * Enabled exactly when at least one app is selected.
     */
    private void updateUninstallButton() {
        uninstallButton.setEnabled(!selectedApps.isEmpty());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
