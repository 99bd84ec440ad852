/*
 * Lists the running apps in an expandable list that has a CPU temperature group and a running-app
 * group, lets the user check apps, and starts a boost on the checked ones. onResume calls
 * loadRunningApps when needsReload is set. AppScanner then calls loaderCallback, which refills
 * allApps and the check map, sorts, rebuilds the groups, and calls updateCheckStatus.
 * updateCheckStatus recomputes selectedApps, the boost button and the RAM total in the header.
 * Checkbox changes go through checkedStates and back into updateCheckStatus. startBoost stashes
 * the selected apps, opens the done screen and requests a rescan. EventBus events either trigger a
 * rescan at once or mark one for the next resume.
 */
package app.androidx;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.boost.activity.NormalBoostDoneActivity;
import com.alterel.booster.widget.CommonRoundButton;
import com.alterel.booster.widget.FloatTitleScrollView;
import com.alterel.booster.widget.ProgressWheel;
import com.alterel.booster.widget.floatlistview.FloatingGroupExpandableListView;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.androidx.FileSizeFormatter.FormattedSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BoostRunningFragment extends BaseLockFragment implements View.OnClickListener {

    // 适配器和数据源
    final List<BaseItemAdapter<?>> groups = new ArrayList<>();
    /**
     * The same list backs appsGroup, so clearing, sorting or removing items here changes the rows
     * shown.
     */
    private final List<RunningAppInfo> allApps = new ArrayList<>();
    /**
     * Backing list of cpuGroup. updateCpuGroup refills it with one item before every group
     * rebuild.
     */
    private final List<TemperatureItem> cpuGroupItems = new ArrayList<>();
    /**
     * Maps a package name to its checked flag and is the only source of the selection. Rows with
     * the same package name share one entry.
     */
    private final ArrayMap<String, Boolean> checkedStates = new ArrayMap<>();
    /**
     * Derived from allApps and checkedStates by refreshSelectedApps. It drives the enabled state
     * of the button, the RAM total and the list handed to the boost.
     */
    private final List<RunningAppInfo> selectedApps = new ArrayList<>();
    /**
     * Refilled from the scanner's preselected apps on every scan.
     */
    private final List<RunningAppInfo> checkedApps = new ArrayList<>();
    private final List<String> checkedPackages = new ArrayList<>();
    private RunningAppsAdapter adapter;
    private TemperatureAdapter cpuGroup;
    private AppItemAdapter appsGroup;
    // 数据
    private float usedRamPercent;
    /**
     * Starts as true so that the first onResume scans. Events and reloadAll set it when a scan has
     * to wait for the next resume.
     */
    private boolean needsReload = true;
    private boolean skipReload = false;

    // 状态
    private int cpuNumberColor;

    // 视图
    private RamSummaryHolder ramSummary;

    private CommonRoundButton boostButton;
    /**
     * Slides the boost button in and out of view.
     */
    private ViewSlideAnimator boostButtonHelper;

    private FloatingGroupExpandableListView appListView;
    private View boostedTipsView;
    private ProgressWheel progressWheel;
    private FloatTitleScrollView scrollView;

    /**
     * Sorts in descending score order. An app that is allowed to boost scores 10, and the app with
     * more memory of the two gets 1 more.
     */
    private final Comparator<RunningAppInfo> sortComparator = new Comparator() {
        /**
         * 排序
         */
        @Override
        public int compare(Object first, Object second) {
            return this.compareApps((RunningAppInfo)first, (RunningAppInfo)second);
        }

        // Example: app1 is allowed and has 100 KB, app2 is not allowed and has 500 KB. Then res1 =
        // 10, res2 = 0 + 1 = 1, and the result is -9, so app1 sorts first. If both are allowed and
        // app2 is larger, the result is 11 - 10 = 1, so app2 sorts first. Equal memory and equal
        // status give 0.
        public int compareApps(RunningAppInfo runningApp1, RunningAppInfo runningApp2) {
            int res2 = 0;
            int res1 = BoostManager.getInstance().isAllowedToBoost(runningApp1) ? 10 : 0;
            res2 =  BoostManager.getInstance().isAllowedToBoost(runningApp2) ? 10 : 0;
            if(runningApp2.memory - runningApp1.memory > 0){
                res2 += 1;
            }
            if(runningApp2.memory - runningApp1.memory < 0){
                res1 += 1;
            }
            return res2 - res1;
        }
    };

    private AppScanner appsLoader;
    /**
     * 加载器回调
     */
    private final AppScanner.ScanListener loaderCallback = new AppScanner.ScanListener() {
        @Override
        public void onScanned(List<RunningAppInfo> allApps, List<RunningAppInfo> checkedApps) {
            // A scan can finish after the fragment has been detached. The code below calls
            // getString, which needs an attached fragment.
            if (!isAdded()) {
                return;
            }
            // Must run before sortAndRefresh, so that cpuGroup already holds its item when
            // updateGroupList decides whether to show the group.
            updateCpuGroup();
            BoostRunningFragment.this.allApps.clear();
            BoostRunningFragment.this.checkedApps.clear();
            BoostRunningFragment.this.checkedPackages.clear();
            BoostRunningFragment.this.checkedStates.clear();
            BoostRunningFragment.this.allApps.addAll(allApps);
            // 初始化不选
            for (RunningAppInfo appInfo : BoostRunningFragment.this.allApps) {
                // Every scanned app starts out unchecked. The loop below then overrides this for
                // the scanner's preselected apps; in the reverse order, the preselection would be
                // cleared.
                checkedStates.put(appInfo.packageName, false);
            }

            for (RunningAppInfo app : checkedApps) {
                checkedStates.put(app.packageName, true);
                BoostRunningFragment.this.checkedPackages.add(app.packageName);
                BoostRunningFragment.this.checkedApps.add(app);
            }

            // Undoes the spinner and the hidden list set by loadRunningApps.
            progressWheel.stopSpinning();
            sortAndRefresh();
            appListView.setVisibility(View.VISIBLE);
            // 更新状态
            updateCheckStatus(true);
        }
    };

    public static BoostRunningFragment newInstance(ActivityPresenter context) {
        return new BoostRunningFragment(context);
    }

    public BoostRunningFragment(ActivityPresenter context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boost_running, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 填充视图
        scrollView = (FloatTitleScrollView) findView(R.id.scrollViewID);

        // Its setRamSize writes the number, unit and suggestion text into scrollView.
        ramSummary = new RamSummaryHolder(scrollView);

        cpuNumberColor = getResources().getColor(R.color.cpu_number_color);
        scrollView.setNumberTextColor(cpuNumberColor);

        boostButton = (CommonRoundButton) findView(R.id.fragment_boost_running_app_boost_button_layout);
        // Stays hidden until updateBoostButton shows it after a scan.
        boostButton.setVisibility(View.INVISIBLE);
        boostButtonHelper = new ViewSlideAnimator(boostButton, view);
        boostButton.setText("加速");

        appListView = (FloatingGroupExpandableListView) findView(R.id.fragment_boost_app_list_view);
        appListView.setGroupIndicator(null); // 取消group左边的箭头

        // 取消滚动到底显示的背景
        appListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        boostedTipsView = findView(R.id.boosted_to_optimus_tips);
        progressWheel = (ProgressWheel) findView(R.id.progress_wheel);

        // Adds empty space after the last row.
        appListView.addFooterView(SpacerViews.createSpacerView(getActivity()));

        // 取消滚动到底显示的背景
        appListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        boostButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here because onActivityCreated comes before onResume, where loadRunningApps
        // first uses it.
        appsLoader = new AppScanner(getActivity());
        appsLoader.setListener(loaderCallback);

        // 初始化适配器
        cpuGroup = new TemperatureAdapter(cpuGroupItems);
        cpuGroup.setTitle(getString(R.string.boost_groups_list_title_cpu_temperature));

        // Shares allApps instead of holding a copy.
        appsGroup = new AppItemAdapter(allApps);
        appsGroup.setTitle(getString(R.string.boost_groups_list_title_running_app));

        // groups starts empty and is filled by updateGroupList.
        adapter = new RunningAppsAdapter(groups, getActivity());
        ExpandStateAdapter expandableListAdapter = new ExpandStateAdapter(adapter);
        appListView.setAdapter(expandableListAdapter);
        appListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        // 禁用 group 点击
        appListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Consuming every group click stops the user from collapsing a group, so the groups
            // expanded in updateGroupList stay open.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        readUsedRam(getActivity().getIntent());
        // selectedApps is still empty here, so the header shows 0 until the first scan completes.
        ramSummary.updateRamSize(false);
        onDataChanged();
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        readUsedRam(intent);
        onDataChanged();
    }

    private void readUsedRam(Intent intent){
        // Stays 0 when the intent has no such extra.
        usedRamPercent = intent.getFloatExtra("extra_key_in_used_ram_percentage", 0.0F);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before the scan so that an event arriving during the scan can request another
        // one.
        if (needsReload) {
            needsReload = false;
            loadRunningApps();
        }
        skipReload = false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Result event) {
        // Fragment.equals is identity, so a Result whose payload is this fragment does not mark a
        // reload. The rescan itself waits for the next onResume.
        if (!equals(event.payload)) {
            needsReload = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(boostButton)) {
            startBoost();
        }
    }

    /**
     * 加载运行中的app
     */
    private void loadRunningApps() {
        // While a scan is running, a second request is dropped, and that scan's callback does the
        // refresh.
        if (appsLoader.isScanning()) {
            // 正在扫描数据
            return;
        }
        appListView.setVisibility(View.INVISIBLE);
        progressWheel.spin();
        appsLoader.scan();
        // Called while isScanning is true, so this hides the button and the tips until the scan
        // ends.
        updateBoostButton();
        DebugLog.debug("boostrunning", "loadRunningAppData");
    }

    private void updateCpuGroup() {
        // Built from fixed values here, not from a sensor reading. isCollapsed picks which group
        // title is shown.
        TemperatureItem temperatureItem = new TemperatureItem(new Temperature(45.0F, TemperatureUnit.Celsius), "", 10, true);
        cpuGroupItems.clear();
        cpuGroupItems.add(temperatureItem);
        if (temperatureItem.isCollapsed()) {
            cpuGroup.setTitle(getString(R.string.boost_groups_list_title_lag_detected));
        } else {
            cpuGroup.setTitle(getString(R.string.boost_groups_list_title_cpu_temperature));
            temperatureItem.getTemperature().toCelsius();
        }
    }

    /**
     * Has three states. While scanning, the button and the tips are hidden. After a scan with
     * apps, the button is shown. After a scan with no apps, the tips are shown instead of the
     * button. The early return while scanning skips setEnabled.
     */
    private void updateBoostButton() {
        DebugLog.debug("boostrunning", "checkUpdateBoostButtonState:" + appsLoader.isScanning());
        if (appsLoader.isScanning()) {
            boostButtonHelper.hide(true);
            boostedTipsView.setVisibility(View.INVISIBLE);
            return;
        } else {
            if (allApps.size() > 0) {
                boostButtonHelper.show(true);
                boostedTipsView.setVisibility(View.INVISIBLE);
            } else {
                boostButtonHelper.hide(true);
                boostedTipsView.setVisibility(View.VISIBLE);
            }
        }
        // Requires selectedApps to be current, which updateCheckStatus ensures by calling
        // refreshSelectedApps first.
        boostButton.setEnabled(!selectedApps.isEmpty());
    }

    /**
     * 点击加速
     */
    private void startBoost() {

        // StartBoostEvent can arrive while the fragment is detached, and getActivity would then be
        // null.
        if (!isAdded()) {
            return;
        }

        BoostManager boostManager = BoostManager.getInstance();
        // The mode is set before NormalBoostDoneActivity starts, so the next screen already sees it.
        boostManager.setPendingMode(1);
        boostManager.resetMode();

        // 放入数据源
        DataStash.put("key_to_boost_running_apps", new ArrayList(selectedApps));

        final Intent next = new Intent(getActivity(), NormalBoostDoneActivity.class);
        // With CLEAR_TOP, if the done activity is already in the task, the activities above it are
        // finished rather than a second copy being stacked.
        next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        next.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(next);

        boostManager.onBoostStopped();

        EventBus.getDefault().post(new BoostStartedEvent());
        EventBus.getDefault().post(new BoostLaunchedEvent());

        // Rescans the list after the boost.
        reloadAll();
    }

    /**
     * Scans again now when the list is in front, otherwise on the next resume.
     */
    private void reloadAll() {
        // If a scan is already running, loadRunningApps returns early and needsReload stays false,
        // so that running scan serves this request.
        needsReload = !isResumed();
        if (!needsReload) {
            loadRunningApps();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimationDoneEvent event) {
        // Rescans only while attached. A detached fragment reloads on its next onResume only if
        // needsReload was set earlier.
        if (isAdded()) {
            reloadAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppListChangedEvent event) {
        if (isAdded()) {
            reloadAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAppsEvent event) {
        if (isAdded()) {
            reloadAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartBoostEvent event) {
        // startBoost does its own isAdded check.
        startBoost();
    }

    /**
     * 获取加速应用的列表
     */
    private void refreshSelectedApps() {
        // Rebuilt from scratch in allApps order, which is the sort order. A checked package that
        // is no longer in allApps is left out.
        selectedApps.clear();
        for (RunningAppInfo appInfo : allApps) {
            if (isAppChecked(appInfo)) {
                selectedApps.add(appInfo);
            }
        }
    }

    private void sortAndRefresh() {
        // updateGroupList still runs for an empty list, so the empty group gets removed.
        if (!allApps.isEmpty()) {
            Collections.sort(allApps, sortComparator);
        }
        updateGroupList();
    }

    private void updateGroupList() {
        // cpuGroup is always inserted at index 0 and appsGroup is appended after it. A group is
        // expanded only when it is newly added. For example, the first scan adds the CPU group at
        // 0 and expands 0, then adds the apps group and expands 1.
        if(cpuGroup.size() == 0){
            groups.remove(cpuGroup);
        } else {
            if(!groups.contains(cpuGroup)){
                groups.add(0,cpuGroup);
                appListView.expandGroup(0);
            }
        }

        if(appsGroup.size() == 0){
            groups.remove(appsGroup);
        } else {
            if(!groups.contains(appsGroup)){
                groups.add(appsGroup);
                appListView.expandGroup(groups.size() - 1);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void onDataChanged() {

    }

    /**
     * fromInit animates the header total up from 0. Otherwise the total is set directly.
     */
    private void updateCheckStatus(boolean fromInit) {
        if (!isAdded()) {
            return;
        }
        refreshSelectedApps();
        updateBoostButton();
        DebugLog.debug("boostrunning", "updateCheckStatus");
        ramSummary.updateRamSize(fromInit);
    }

    private boolean isAppChecked(RunningAppInfo runningApp) {
        Boolean check = checkedStates.get(runningApp.packageName);
        // A package with no entry counts as unchecked.
        return check != null ? check.booleanValue() : false;
    }

    /**
     * Two kinds of child rows share one list. getChildType returns the group's view type, so the
     * list recycles a row only into the same kind of row.
     */
    final class RunningAppsAdapter extends ExpandableGroupAdapter<BaseItemAdapter<?>> {
        private final SparseIntArray groupTypes = new SparseIntArray();

        public RunningAppsAdapter(List<BaseItemAdapter<?>> groups, Context context) {
            super(groups, context);
        }

        @Override
        public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupTitleHolder holder;
            // Recycles the row and keeps its holder in the view tag.
            if (convertView == null) {
                holder = new GroupTitleHolder(parent);
                convertView = holder.getView();
                convertView.setTag(holder);
            } else {
                holder = (GroupTitleHolder) convertView.getTag();
            }
            BaseItemAdapter<?> bean = (BaseItemAdapter<?>) getGroupItem(groupPosition);
            holder.bindTitle(bean, groupPosition);
            return convertView;
        }

        @Override
        public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            BaseItemAdapter<?> groupBean = (BaseItemAdapter<?>) getGroupItem(groupPosition);

            if (groupBean instanceof AppItemAdapter) {
                RunningAppHolder holder;
                // A recycled view may come from the other group type. The tag check makes sure it
                // is only reused when it holds the right holder.
                if (convertView == null || !(convertView.getTag() instanceof RunningAppHolder)) {
                    holder = new RunningAppHolder(parent);
                    convertView = holder.getView();
                    convertView.setTag(holder);
                } else {
                    holder = (RunningAppHolder) convertView.getTag();
                }
                RunningAppInfo appInfo = (RunningAppInfo) getChild(groupPosition, childPosition);
                holder.bind(appInfo, groupPosition, childPosition, groupBean.size());
            } else if (groupBean instanceof TemperatureAdapter) {
                CpuGroupHolder holder;
                if (convertView == null || !(convertView.getTag() instanceof CpuGroupHolder)) {
                    holder = new CpuGroupHolder(parent);
                    convertView = holder.getView();
                    convertView.setTag(holder);
                } else {
                    holder = (CpuGroupHolder) convertView.getTag();
                }
                TemperatureItem bean = (TemperatureItem) getChild(groupPosition, childPosition);
                holder.bindCpuItem(bean, groupPosition, childPosition);
            } else {
                throw new IllegalStateException("new type of GroupsDataBean?");
            }

            return convertView;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            BaseItemAdapter<?> bean = (BaseItemAdapter<?>) getGroupItem(groupPosition);
            return bean.getViewType();
        }

        @Override
        public int getChildTypeCount() {
            // Counts the distinct view types among the current groups. For example, two groups
            // with different types give 2.
            groupTypes.clear();
            int max = getGroupCount();
            for (int i = 0; i < max; i++) {
                BaseItemAdapter<?> bean = (BaseItemAdapter<?>) getGroupItem(i);
                groupTypes.put(bean.getViewType(), bean.getViewType());
            }
            return groupTypes.size();
        }

        @Override
        public long getCombinedChildId(long groupId, long childId) {
            // Sets the top bit for children and puts the group id in the upper half. For example,
            // groupId 1 and childId 3 give 0x8000000100000003.
            return 0x8000000000000000L | ((groupId & 0x7FFFFFFF) << 32) | (childId & 0xFFFFFFFF);
        }

        @Override
        public long getCombinedGroupId(long groupId) {
            // Group ids keep the top bit clear, so groupId 1 gives 0x0000000100000000, and no
            // group id equals a child id.
            return (groupId & 0x7FFFFFFF) << 32;
        }
    }

    final class GroupTitleHolder extends BaseViewHolder2 {
        private TextView title;
        private View divider;

        public GroupTitleHolder(ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_boost_groups_list_item_view_level_0, parent, false);
            setView(view);
            title = (TextView) findView(R.id.boost_group_list_title_tv);
            divider = findView(R.id.boost_group_list_top_divider);
        }

        void bindTitle(BaseItemAdapter<?> groupBean, int groupPosition) {
            // No divider above the first group.
            if (groupPosition == 0) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            title.setText(groupBean.getTitle());
        }
    }

    final class CpuGroupHolder extends BaseViewHolder2 implements View.OnClickListener {

        private TemperatureItem bean;

        private ImageView groupIcon;
        private TextView issueText;
        private ImageView issueIcon;
        private TextView issueAppText;
        private TextView fixText;
        private View issueLayout;

        public CpuGroupHolder(ViewGroup parent) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_boost_groups_list_item_view_level_1_cpu, parent, false);
            setView(view);
            groupIcon = (ImageView) findView(R.id.boost_group_list_icon);
            issueText = (TextView) findView(R.id.boost_list_group_issue_tv);
            issueIcon = (ImageView) findView(R.id.boost_group_list_issue_app_icon);
            issueAppText = (TextView) findView(R.id.boost_group_list_issue_app_text);
            fixText = (TextView) findView(R.id.boost_list_group_fix_tv);
            issueLayout = findView(R.id.boost_group_list_issue_app_layout);

            getView().setOnClickListener(this);
            fixText.setOnClickListener(this);
        }

        void bindCpuItem(TemperatureItem bean, int groupPosition, int childPosition) {
            this.bean = bean;
            // The Celsius text is shown only when the item reports it is in range.
            if (bean.isInRange()) {
                issueText.setVisibility(View.VISIBLE);
                issueText.setText(bean.getCelsiusText());
            } else {
                issueText.setVisibility(View.GONE);
            }
            // A selected item shows the issue layout, an icon loaded by the item's name and the
            // fix label. Otherwise the icon is hidden and the check label is shown.
            if (bean.isSelected()) {
                issueLayout.setVisibility(View.VISIBLE);
                issueIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load(bean.getName(), issueIcon);
                bean.showDescription(getActivity(), issueAppText);
                fixText.setText(getString(R.string.cpu_fix));
            } else {
                issueIcon.setVisibility(View.GONE);
                issueAppText.setText(bean.getTitle(getActivity()));
                fixText.setText(getString(R.string.cpu_check));
            }
        }

        @Override
        public void onClick(View v) {
        }
    }

    final class RunningAppHolder extends BaseViewHolder2 implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

        private View background;
        private View foreground;
        private ImageView icon;
        private TextView appName;
        private TextView caption;
        private CheckBox checkBox;
        private TextView ramSize;
        private TextView ramUnit;

        int groupPosition;
        RunningAppInfo app;

        public RunningAppHolder(ViewGroup parent) {
            this.setView(getActivity().getLayoutInflater().inflate(R.layout.fragment_boost_running_list_item, parent, false));
            background = findView(R.id.boost_running_list_item_bg);
            foreground = findView(R.id.boost_running_list_item_foreground);
            icon = (ImageView) findView(R.id.boost_running_list_item_icon);
            appName = (TextView) findView(R.id.boost_running_list_item_app_name);
            caption = (TextView) findView(R.id.boost_running_list_item_app_caption);
            caption.setVisibility(View.GONE);
            checkBox = (CheckBox) findView(R.id.boost_running_list_item_checkbox);
            ramSize = (TextView) findView(R.id.boost_running_list_item_ram_size);
            ramUnit = (TextView) findView(R.id.boost_running_list_item_ram_unit);

            getView().setTag(RunningAppHolder.this);
            getView().setOnClickListener(this);
            getView().setOnLongClickListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        void bind(RunningAppInfo runningApp, int groupPosition, int childPosition, int size) {
            background.setBackgroundResource(R.drawable.common_list_item_round_rect_selector);

            this.groupPosition = childPosition;
            this.app = runningApp;
            // Allowed apps get a transparent fill (0). Other apps get a translucent white overlay
            // (0x66FFFFFF). The cast requires each of the three background drawables to be a
            // GradientDrawable.
            boolean isRunningAppInProtectedRange = BoostManager.getInstance().isAllowedToBoost(app);
            // The only row in the group gets all corners rounded, the first row gets its top
            // corners rounded, and the other rows get a plain rectangle.
            if (size == 1) {
                foreground.setBackgroundResource(R.drawable.common_list_item_round_rect_normal);
            } else if (childPosition == 0) {
                foreground.setBackgroundResource(R.drawable.common_list_item_round_rect_top_normal);
            } else {
                foreground.setBackgroundResource(R.drawable.common_shape_rectangle_gray_white);
            }
            ((GradientDrawable) foreground.getBackground()).setColor(isRunningAppInProtectedRange ? 0 : 0x66FFFFFF);

            appName.setText(runningApp.label);
            // setChecked can fire onCheckedChanged, which writes back to checkedStates for
            // this.app. That is why app must be assigned above before this line.
            checkBox.setChecked(isAppChecked(this.app));
            // memory is in KB, the unit formatKilobytes expects.
            FormattedSize fs = FileSizeFormatter.formatKilobytes(this.app.memory);
            ramSize.setText(String.valueOf(fs.value));
            ramUnit.setText(fs.unit.toString());
            ImageLoader2.getInstance().load(runningApp.packageName, icon);
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            Long lastClickTime = (Long) v.getTag(R.id.component_click_time);
            // Ignores a click that comes within 500 ms of the last recorded click on the same
            // view. The time is kept in the view's tag. Apart from recording the time, a click
            // does nothing further.
            if (lastClickTime != null && now - lastClickTime < 500) {
                //handle multiple calls
                return;
            }
            v.setTag(R.id.component_click_time, now);

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the click handler is not called as well.
            return true;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Updates the selection, swaps the checkbox image, and then recomputes selectedApps,
            // the button and the header total.
            checkedStates.put(app.packageName, isChecked);
            if (isChecked) {
                buttonView.setButtonDrawable(R.drawable.common_select_all);
            } else {
                buttonView.setButtonDrawable(R.drawable.common_select_empty);
            }
            updateCheckStatus(false);
        }
    }

    final class RamSummaryHolder extends BaseViewHolder2 implements RamSizeTarget {

        public RamSummaryHolder(View view) {
            this.setView(view);
        }

        /**
         * Sums only positive memory values of the selected apps, in KB. Apps with 0 or negative
         * memory are skipped.
         */
        void updateRamSize(boolean isInit) {
            long totalRamSize = 0;
            for (RunningAppInfo info : selectedApps) {
                if (info.memory > 0) {
                    totalRamSize += info.memory;
                }
            }

            if (isInit) {
                // 开始设置初始值为0
                animateRamSize(totalRamSize);
            } else {
                setRamSize(totalRamSize);
            }
        }

        @Override
        public void setRamSize(Long ramSize) {
            FormattedSize fs = FileSizeFormatter.formatKilobytes(ramSize);
            scrollView.setNumberText(String.valueOf(fs.value));
            scrollView.setUnitText(fs.unit.toString());
            scrollView.setSuggestText(getString(R.string.boost_running_apps_custom, selectedApps.size()));

        }

        private void animateRamSize(long totalRamSize) {
            // Animates from 0 to the total over 600 ms, slowing down toward the end.
            ObjectAnimator animator = ObjectAnimator.ofObject(this, "ramSize", new LongEvaluator(), 0L, totalRamSize);
            animator.setDuration(600);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }

    }

    /**
     * Removes the first entry with this package from allApps, which also drops the row, and from
     * selectedApps. The checkedStates entry is kept. The button and the header total are then
     * recomputed.
     */
    public void onPackageRemoved(PackageNameHolder bean) {
        String packageName = bean.getPackageName();
        removeAppByPackage(allApps, packageName);
        removeAppByPackage(selectedApps, packageName);
        sortAndRefresh();
        updateBoostButton();
        ramSummary.updateRamSize(false);
    }

    /**
     * Stops after the first match, so any duplicate rows with the same package remain.
     */
    private void removeAppByPackage(List<RunningAppInfo> appInfoList, String packageName) {
        Iterator<RunningAppInfo> it = appInfoList.iterator();
        while (it.hasNext()) {
            RunningAppInfo bean = it.next();
            if (bean.packageName.equals(packageName)) {
                it.remove();
                break;
            }
        }
    }

}
