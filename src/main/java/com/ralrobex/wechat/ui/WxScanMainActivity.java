/*
 * Scans eleven file groups, shows the running total, and deletes what the user selects. initData
 * fills the adapter with groups of types 0 to 10. initListener requests storage permissions and
 * then scans, with each reported group refreshing the totals. Tapping a group other than 0, 1 or 2
 * opens WxResultActivity through a sticky ScanResultEvent, and selection changes made there come
 * back here as SelectChangedEvent. The clean button stays disabled until every group reaches state
 * 2 and something is selected, and deletion runs on an IO thread before a finish page opens.
 */
package com.ralrobex.wechat.ui;

import com.alterel.phone.memory.booster.cleaner.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.Analytics;
import app.androidx.BaseActivity;
import app.androidx.BottomDialog;
import app.androidx.CacheStats;
import app.androidx.CleanRecorder;
import app.androidx.DeletingDialog;
import app.androidx.FileItem;
import app.androidx.FileScanner;
import app.androidx.FileSizeFormatter;
import app.androidx.KeepAnnotation;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.androidx.PermissionRequest2;
import app.androidx.ScanGroup;
import app.androidx.ScanResultEvent;
import io.reactivex.schedulers.Schedulers;
import app.androidx.SelectChangedEvent;
import app.androidx.SmallAppStats;
import app.androidx.WxMainAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.widget.BallTranslateView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

@KeepAnnotation
public class WxScanMainActivity extends BaseActivity {

    private static final String TAG = "WxScanMainActivity";

    private WxMainAdapter adapter;
    private RecyclerView recyclerView;
    private BallTranslateView ballView;
    private TextView sizeView;
    private TextView unitView;
    private TextView tipView;
    private TextView scanPathView;
    private TextView cleanText;
    private FileScanner scanner;
    private FrameLayout cleanButton;
    /**
     * Sum of the total sizes of all groups, rebuilt from zero on every scan callback.
     */
    private long totalSize;
    private BottomDialog confirmDialog;
    private DeletingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.wx_activity_wxscan;
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_wx_scan_back).setOnClickListener(v -> onBackPressed());
        adapter = new WxMainAdapter(this);
        recyclerView = findViewById(R.id.list_wx_scan_result);
        ballView = findViewById(R.id.ball_wx_anim);
        scanPathView = findViewById(R.id.tv_scan_path);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With no item animator, the frequent per-group updates during the scan redraw rows
        // without change animations.
        recyclerView.setItemAnimator(null);

        List<ScanGroup> scanGroups = createScanGroups();
        adapter.setItems(scanGroups);

        adapter.setSelectionListener(group -> refreshCleanButton());

        cleanButton = findViewById(R.id.fl_wx_scan_clean);
        cleanText = findViewById(R.id.tv_wx_scan_clean);
        // Starts disabled, and refreshCleanButton enables it only after the scan ends with a
        // nonzero selection.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(v -> {
            hideKeyboard();
        });

        sizeView = findViewById(R.id.tv_wx_scan_size);
        unitView = findViewById(R.id.tv_wx_scan_unit);
        tipView = findViewById(R.id.tv_wx_scan_tip);
        // Types 0, 1 and 2 open nothing. Other groups with no files show a toast. The rest are
        // posted as a sticky event before WxResultActivity starts, so the new page can read the
        // group when it registers.
        adapter.setItemClickListener((group, position, holder) -> {
            if (group.getType() == 1 || group.getType() == 0 || group.getType() == 2) {
            } else {
                if (group.getFiles().size() == 0) {
                    Toast.makeText(this, R.string.wx_clean_no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                EventBus.getDefault().postSticky(new ScanResultEvent(group));
                startActivity(new Intent(this, WxResultActivity.class));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void hideKeyboard() {
        Analytics.logEvent("wx_clean_click", null);
        dismissDialogs();
        boolean needDialog = false;
        for (ScanGroup item: adapter.getItems()) {
            if (item.getSelectedCount() == 0) {
                continue;
            }
            if (item.getType() == 1 || item.getType() == 0 || item.getType() == 2) {
                continue;
            }
            needDialog = true;
            break;
        }
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.setContentLayout(R.layout.wx_dialog_tip);
        builder.setPadding(0, 0, 0, 0);
        int width = getResources().getDimensionPixelSize(R.dimen.wx_dialog_width_312);
        builder.setWidth(width);
        builder.setText(R.id.tv_wx_dialog_title, getString(needDialog ? R.string.wx_delete_confirm_caustion : R.string.wx_delete_confirm_normal));
        builder.setOnClickListener(R.id.tv_wx_dialog_cancel, v -> dismissDialogs());
        builder.setOnClickListener(R.id.tv_wx_dialog_confirm, v -> {
            dismissDialogs();
            // The CacheStats and SmallAppStats totals are added to the cleaned size whenever they
            // are positive, regardless of which groups are selected.
            if (CacheStats.totalSize() > 0) {
                CleanRecorder.getInstance().addCleanedSize(CacheStats.totalSize());
            }
            if (SmallAppStats.totalSize() > 0) {
                CleanRecorder.getInstance().addCleanedSize(SmallAppStats.totalSize());
            }
            List<FileItem> items = new ArrayList<>();
            Set<Integer> clearTypes = new HashSet<Integer>();
            long totalLength = 0;
            // Collects every selected non-title item, removes it from its group's file list
            // through the iterator so the loop stays valid, adds its size and remembers the group
            // type. For example, two selected files of 3 MB and 5 MB in group 4 give totalLength 8
            // MB and clearTypes {4}.
            for (ScanGroup scanGroup : adapter.getItems()) {
                Iterator<FileItem> iterator = scanGroup.getFiles().iterator();
                while (iterator.hasNext()) {
                    FileItem item = iterator.next();
                    if (item.isSelected() && !item.isTitle()) {
                        items.add(item);
                        totalLength += item.getSize();
                        iterator.remove();
                        clearTypes.add(scanGroup.getType());
                    }
                }
            }
            progressDialog = new DeletingDialog(this);
            progressDialog.show();
            // The lambdas below need an effectively final copy of the running total.
            long finalTotalLength = totalLength;
            // Deletion runs on the IO scheduler, and doOnComplete also runs there, clearing the
            // selected flag of each group that lost files. The main-thread subscriber then closes
            // the progress dialog, opens the finish page with the deleted size and both stats
            // totals, and refreshes the button and list.
            scanner.delete(items).subscribeOn(Schedulers.io()).doOnComplete(() -> {
                for (ScanGroup scanGroup: adapter.getItems()) {
                    if (clearTypes.contains(scanGroup.getType())) {
                        scanGroup.setSelected(false);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                Analytics.logEvent("wx_clean_process", null);
                progressDialog.dismiss();
                startActivity(WxCommonAdActivity.createIntent(this, new WxCommonAdActivity.ResultInfo(
                    getString(R.string.wx_clean_finish),
                    getString(R.string.wx_clean_finish_result, FileSizeFormatter.formatSizeCompact(finalTotalLength).toString()),
                    CacheStats.totalSize(),
                    SmallAppStats.totalSize()
                )));
                refreshCleanButton();
                adapter.notifyDataSetChanged();
            });
        });
        confirmDialog = builder.create();
        // Removes the window's background drawable so that only the dialog's content layout is
        // drawn.
        if (confirmDialog.getWindow() != null) {
            confirmDialog.getWindow().setBackgroundDrawable(null);
        }
        confirmDialog.show();
    }

    /**
     * The confirm dialog is dismissed only while it is showing, and the progress dialog whenever
     * it exists.
     */
    private void dismissDialogs() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One group per type from 0 to 10, in the same numbering that WxResultActivity maps onto
     * ScanType.
     */
    private List<ScanGroup> createScanGroups() {
        List<ScanGroup> scanGroups = new ArrayList<>();
        scanGroups.add(new ScanGroup(0));
        scanGroups.add(new ScanGroup(1));
        scanGroups.add(new ScanGroup(2));
        scanGroups.add(new ScanGroup(3));
        scanGroups.add(new ScanGroup(4));
        scanGroups.add(new ScanGroup(5));
        scanGroups.add(new ScanGroup(6));
        scanGroups.add(new ScanGroup(7));
        scanGroups.add(new ScanGroup(8));
        scanGroups.add(new ScanGroup(9));
        scanGroups.add(new ScanGroup(10));
        return scanGroups;
    }

    @Override
    public void initListener() {
        scanner = new FileScanner();
        EventBus.getDefault().register(this);
        scanPathView.setVisibility(View.VISIBLE);
        ballView.setVisibility(View.VISIBLE);
        // If the request is denied, a toast shows and the page closes. If it is granted, the scan
        // starts.
        PermissionRequest2.with(this)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onDenied(deniedPermissions -> {
                Toast.makeText(WxScanMainActivity.this, R.string.wx_clean_no_permission, Toast.LENGTH_SHORT).show();
                finish();
            })
            .onGranted(grantedPermissions -> {
                Analytics.logEvent("wx_scan_start", null);
                scanner.scan(group -> {
                    // Each callback replaces one group and then re-sums all groups from zero, so a
                    // group's size is never counted twice. The scan counts as finished only when
                    // every group reports state 2.
                    totalSize = 0;
                    adapter.updateItem(group);
                    boolean finished = true;
                    for (ScanGroup scanGroup : adapter.getItems()) {
                        totalSize += scanGroup.getTotalSize();
                        if (scanGroup.getState() != 2) {
                            finished = false;
                        }
                    }
                    FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.formatSizeCompact(totalSize);
                    sizeView.setText(formattedSize.value);
                    unitView.setText(formattedSize.unit.label);
                    if (finished) {
                        Analytics.logEvent("wx_scan_end", null);
                        ballView.setVisibility(View.GONE);
                        scanPathView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        tipView.setVisibility(View.VISIBLE);
                        // The tip fades in and grows from zero height about its vertical center
                        // over 500 ms.
                        tipView.setAlpha(0);
                        tipView.setPivotY(tipView.getHeight() / 2f);
                        tipView.setScaleY(0f);
                        tipView.animate().alpha(1f).setDuration(500).start();
                        tipView.animate().scaleY(1f).setDuration(500).start();
                        refreshCleanButton();
                    } else {
                        // While groups are still running, the path of the group just reported is
                        // shown.
                        scanPathView.setText(group.getScanPath());
                    }
                });
            })
            .request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notify(SelectChangedEvent event) {
        adapter.updateItemState(event.getType(), event.getMode());
        refreshCleanButton();
    }

    /**
     * Until every group is in state 2, the button shows the scanning text and stays disabled.
     * After that, it sums the sizes of selected non-title files across all groups, enables only
     * for a positive sum, and shows the formatted size in full-width parentheses.
     */
    private void refreshCleanButton() {
        boolean hasSuccess = true;
        for (ScanGroup scanGroup : adapter.getItems()) {
            if (scanGroup.getState() != 2) {
                hasSuccess = false;
            }
        }

        if (hasSuccess) {
            long totalSelectedSize = 0;
            for (ScanGroup group : adapter.getItems()) {
                for (FileItem file : group.getFiles()) {
                    if (!file.isTitle() && file.isSelected()) {
                        totalSelectedSize += file.getSize();
                    }
                }
            }
            cleanButton.setEnabled(totalSelectedSize > 0);
            cleanText.setText(getString(R.string.wx_clean_start, "（" + FileSizeFormatter.formatSizeCompact(totalSelectedSize).toString() + "）"));
        } else {
            cleanText.setText(R.string.wx_sacnning);
            cleanButton.setEnabled(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on initListener having created scanner before the page is destroyed.
        scanner.cancel();
        dismissDialogs();
        EventBus.getDefault().unregister(this);
    }

}
