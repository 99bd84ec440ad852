/*
 * Runs the junk-clean screen. onCreateView reads the deep-mode and auto-clean flags from the
 * arguments, builds a CleanModel that reports back through the CleanMainView callbacks, and starts
 * the scan. Progress then arrives as EventBus events on the main thread: category and size events
 * update the header and the list, the CleanDefaults event ends the scan phase, and the
 * ResidueState event either opens the done screen or runs the clean. A back press stops an active
 * clean before anything else, and popFragment removes the fragment and backs out of the activity.
 */
package app.androidx;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentTransaction;

import com.ralrobex.wechat.ui.WxScanMainActivity;
import com.ralrobex.widget.BallTranslateView;
import com.alterel.booster.clean.activity.CleanAnimationDoneActivity2;
import com.alterel.booster.clean.activity.CleanIgnoreActivity;
import com.alterel.booster.clean.activity.view.ProcessRoundButton;
import com.alterel.booster.widget.CommonTitle;
import com.alterel.booster.widget.floatlistview.FloatingGroupExpandableListView;
import com.alterel.phone.memory.booster.cleaner.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 清理主界面
 */
public final class CleanMainFragment extends BaseLockFragment implements CleanMainView,
        View.OnClickListener, CommonTitle.OnBackListener, CommonTitle.OnExtraListener {

    private static final String TAG = "CleanMainFragment";

    private View rootView;
    private FloatingGroupExpandableListView listView;
    private CleanListAdapter adapter;
    private CommonTitle titleBar;

    private CleanMainHeaderView headerView;
    private ProcessRoundButton cleanButton;
    private CleanModel cleanModel;
    private MemoryLevelMonitor cleanPresenter;
    private BallTranslateView ballView;
    private boolean isDeepMode;

    private boolean hasEnteredCleanDone = false;
    private boolean hasBackResult = false;
    /**
     * 自清理的模式
     */
    private int autoCleanMode = -1;
    /**
     * Set once an SDCard scan category arrives; after that, SysCache category events no longer
     * change the scan text.
     */
    private boolean hasSdCardClean = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDeepMode = false;
        Bundle tBundle = getArguments();
        if (tBundle != null) {
            isDeepMode = tBundle.getBoolean("isDeepMode", false);
            autoCleanMode = tBundle.getInt("auto_clean", -1);
        }

        // CleanSettings.deepMode is a shared static. When the requested mode differs from the
        // stored one, the model data and the CleanDefaults state are reset before the new scan
        // starts.
        boolean OldMode = CleanSettings.deepMode;
        CleanSettings.deepMode = isDeepMode;

        cleanModel = new CleanModel(getActivity(), this);

        if (OldMode != isDeepMode) {
            // 模式改变
            cleanModel.resetData();
            CleanDefaults.reset();
        }

        // Registered before the views are built and the scan starts, so the handlers exist when
        // the scan posts events. onDestroyView, onBackClick and handleChildBackPressed unregister.
        EventBus.getDefault().register(this);
        initViews(inflater, container);

        /** 扫描 */
        cleanModel.startScan();
        return rootView;
    }

    private void initViews(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_clean_main, container, false);
        cleanPresenter = new MemoryLevelMonitor();

        titleBar = (CommonTitle) rootView.findViewById(R.id.clean_main_title);
        titleBar.setExtraBtn(R.drawable.ignore_list);
        titleBar.setRightIconVisibility(View.GONE);

        int titleColorFilter = getResources().getColor(R.color.cpu_ignore_icon_filter_color);
        titleBar.setIconColorFilter(titleColorFilter, PorterDuff.Mode.SRC_ATOP);
        titleBar.setBackgroundColor(0x00000000);
        titleBar.refreshTheme();

        titleBar.setExtraBtnEnabled(false);
        titleBar.setOnBackListener(this);
        titleBar.setOnExtraListener(this);

        ballView = (BallTranslateView) rootView.findViewById(R.id.ball_anim_clean);
        ballView.setVisibility(View.VISIBLE);

        headerView = new CleanMainHeaderView(getActivity(), rootView.findViewById(R.id.clean_main_scrollview));
        rootView.findViewById(R.id.tv_clean_wechat_clean)
                .setOnClickListener(v -> PermissionRequest2.with(getActivity())
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(permission -> {
                            Intent intent = new Intent(getContext(), WxScanMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }).request());
        // The tips view is shown only in deep mode.
        if (isDeepMode) {
            headerView.setTipsVisibility(View.VISIBLE);
        } else {
            headerView.setTipsVisibility(View.GONE);
        }
        headerView.showScanText();

        listView = (FloatingGroupExpandableListView) rootView.findViewById(R.id.clean_main_listview);
        listView.setGroupIndicator(null);
        listView.addFooterView(SpacerViews.createSpacerView(getActivity()));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        adapter = new CleanListAdapter(cleanModel.getGroups(), this);
        // ExpandStateAdapter wraps the CleanListAdapter, and later notifyDataSetChanged calls go
        // to the inner adapter kept in the adapter field.
        listView.setAdapter(new ExpandStateAdapter(adapter));

        cleanButton = (ProcessRoundButton) rootView.findViewById(R.id.clean_main_clean_btn);

        // The button and title labels differ between deep mode and normal mode.
        if (isDeepMode) {
            cleanButton.resultText.setText("深度清理");
            titleBar.setTitleName("深度清理");
        } else {
            cleanButton.resultText.setText("一键清理");
            titleBar.setTitleName("快速清理");
        }
        cleanButton.setOnClickListener(this);
        cleanButton.setBtnBg(R.drawable.common_button_round_clean_selector);

        // When checkCleanState returns true, the ignore-list button in the title is hidden.
        if (CleanModel.checkCleanState()) {
            titleBar.setExtraBtnVisibility(View.GONE);
        }

        // auto_clean_first becomes true unless this is auto-clean mode 1 with the flag still
        // false. For example, a first launch in mode 1 leaves it false. Any other mode, or a later
        // mode-1 launch once the flag is set, writes true.
        boolean tFirstLoading = Prefs.getInstance().getBoolean("auto_clean_first", false);

        if (autoCleanMode != 1 || tFirstLoading) {
            Prefs.getInstance().putBoolean("auto_clean_first", true);
        }
    }

    /**
     * Activity表头返回键
     *
     * @return false=允许Activity销毁
     */
    public boolean handleBackPressed() {
        // Returns the model's all-cleaned state, or true before a model exists.
        if (cleanModel != null) {
            return cleanModel.isAllCleaned();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering may already have happened in onBackClick or handleChildBackPressed, so any
        // exception here is ignored.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status bar stays dark while scanning; the CleanDefaults handler turns it off when
        // the scan ends.
        setStatusBarDark(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ImageLoader3 cache is cleared on destroy and again on low memory.
        ImageLoader3.clearCache();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader3.clearCache();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 898, the adapter holds a pending package. If one is set, it is cleared first
        // and then removed from the model as an AppItemInfo that carries only the package name.
        // Request 899 refreshes the junk only when the result code is 643.
        if (requestCode == 898) {
            String pendingPackage = adapter.getPendingPackage();
            if (TextUtils.isEmpty(pendingPackage)) {
                return;
            }
            adapter.setPendingPackage(null);
            AppItemInfo item = new AppItemInfo();
            item.setPackageName(pendingPackage);
            cleanModel.removeApp(item);
        } else if (requestCode == 899) {
            if (resultCode == 643) {
                cleanModel.refreshJunk();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanSingleAppCacheScanDoneEvent event) {
        cleanModel.onAppCacheScanned(event);
    }

    public CleanModel getCleanModel() {
        return cleanModel;
    }

    @Override
    public String getSizeText() {
        return headerView.getNumberText();
    }

    @Override
    public String getUnitText() {
        return headerView.getUnitText();
    }

    @Override
    public int getAutoCleanMode() {
        return autoCleanMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanExitEvent em) {
        // Records the back result and re-checks the clean state, then leaves the screen.
        hasBackResult = true;
        CleanModel.checkCleanState();
        popFragment();
    }

    private void popFragment() {
        // The isAdded check avoids a null activity after detach. commitAllowingStateLoss lets the
        // removal go through even after the activity has saved its state, and onBackPressed then
        // closes the host.
        if (isAdded()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
            getActivity().onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnimEndEvent event) {
        popFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatEvents event) {
        refreshHeader();
    }

    private void refreshHeader() {
        headerView.refreshDisplay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanSizes event) {
        notifyAdapterChanged2();
    }

    private void notifyAdapterChanged2() {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanDefaults event) {
        // updateScanState runs on every event; the rest runs only once isScanFinished is true.
        cleanModel.updateScanState();

        if (CleanDefaults.isScanFinished()) {
            // 扫描结束马上隐藏
            int visibility = View.VISIBLE;
            // Deep mode keeps the tips space with INVISIBLE so the layout does not shift, while
            // normal mode collapses it with GONE.
            if (isDeepMode) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.GONE;
            }

            headerView.setTipsVisibility(visibility);
            ballView.setVisibility(View.INVISIBLE);
            refreshHeader();
            notifyAdapterChanged2();
            headerView.hideScanText();
            setStatusBarDark(false);

            CleanResultReporter.report(getActivity(), 1);
        }
    }

    private void setStatusBarDark(boolean isDark) {
        // Events can arrive after detach, when getActivity would return null.
        if (!isAdded()) {
            return;
        }
        StatusBarUtils.setDarkMode(getActivity().getWindow(), isDark);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanCategory event) {
        // After SDCard has appeared, SysCache updates are dropped. Every other category passes its
        // package name to the header, which ignores empty names.
        if (event.equals(ScanCategory.SDCard)) {
            hasSdCardClean = true;
        } else if (event.equals(ScanCategory.SysCache) && hasSdCardClean) {
            return;
        }
        headerView.setScanText(event.getPackageName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResidueState event) {
        // Acts only once ResidueState reports done. prepareClean runs before isAllCleaned is read,
        // and the list refreshes before the branch: with nothing left the done screen opens,
        // otherwise the clean runs at once. ResidueState.clear() then resets the shared state.
        if (ResidueState.isDone()) {
            titleBar.setExtraBtnEnabled(true);
            cleanModel.prepareClean();
            boolean isResumeFrg = cleanModel.isAllCleaned();
            adapter.notifyDataSetChanged();
            if (isResumeFrg) {
                startCleanDoneActivity(1);
            } else {
                runCleanFlow();
            }
            ResidueState.clear();

        }
    }

    private void startCleanDoneActivity(int isCleanDone) {
        // The done screen gets the header's current number and unit strings and the auto-clean
        // mode; onBackPressed then closes this screen behind it.
        Intent intent = new Intent(getActivity(), CleanAnimationDoneActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("done_activity_intent_extra", isCleanDone);
        intent.putExtra("number", headerView.getNumberText());
        intent.putExtra("unit", headerView.getUnitText());
        intent.putExtra("autoClean", autoCleanMode);
        startActivity(intent);
        getActivity().onBackPressed();
    }

    private void runCleanFlow() {
        // Cache cleaning runs before app cleaning, and both run before finishClean. The button
        // then switches to its result look and stays enabled only while something is still
        // selected.
        cleanModel.cleanSelectedCache();
        cleanModel.cleanSelectedApps();
        cleanModel.finishClean();
        cleanButton.showResult();
        updateCleanButton();
        adapter.notifyDataSetChanged();
    }

    private void updateCleanButton() {
        cleanButton.setEnabled(!cleanModel.isNothingSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoteStatus event) {
        hasEnteredCleanDone = true;
        // The button is enabled only for NOT_NOTE.
        cleanButton.setEnabled((event == NoteStatus.NOT_NOTE));
    }

    @Override
    public void onBackClick() {
        // A back press during a clean only stops the clean and keeps the screen; otherwise events
        // are unregistered and notifyVisible runs.
        if (cleanModel.isCleaning()) {
            cleanModel.stopClean();
            return;
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

        notifyVisible();
    }

    @Override
    protected boolean handleChildBackPressed() {
        // Returning true consumes back presses while a clean is running.
        if (cleanModel.isCleaning()) {
            return true;
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        return super.handleChildBackPressed();
    }

    @Override
    public void onExtraClick() {
        startActivity(CleanIgnoreActivity.createIntent(getActivity(), 1));
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cleanButton)) {
            // startClean runs before CleanButtonClickEvent is posted.
            cleanModel.startClean();
            EventBus.getDefault().post(new CleanButtonClickEvent());
        }
    }

    @Override
    public void onCleanFinish() {
        // Both clean callbacks forward to MemoryLevelMonitor and redraw the header size;
        // onCleanStart uses refreshSizeAndMark, which also sets the header's refreshed flag.
        cleanPresenter.onCleanFinish();
        headerView.refreshSize();
    }

    @Override
    public void onCleanStart() {
        cleanPresenter.onCleanStart();
        headerView.refreshSizeAndMark();
    }

    @Override
    public void onDetailsHidden() {
    }

    @Override
    public void expandGroup(int groupPosition) {
        listView.expandGroup(groupPosition);
    }

    @Override
    public void setProgress(float process) {
        cleanButton.setProcess(process);
    }

    @Override
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCleanStopped() {
        // After a stop, the clean state is re-checked, any touch in the list is cancelled, and
        // then the model data is reset and reloaded.
        CleanModel.checkCleanState();
        cancelListTouch();
        refreshCleanModel();
    }

    // Sends a cancel event so the list drops any touch in progress
    private void cancelListTouch() {
        long currentTime = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, at (0,0) with no meta state; the
        // model is told afterwards through onListTouchCanceled.
        listView.dispatchTouchEvent(MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_CANCEL,
                0, 0, 0));
        cleanModel.onListTouchCanceled();
    }

    private void refreshCleanModel() {
        // resetState must come before reloadData.
        cleanModel.resetState();
        cleanModel.reloadData();
    }
}
