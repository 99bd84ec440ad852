/*
 * Shows the files of one scan group, lets the user select them, and previews media when an item is
 * tapped. The group arrives as a sticky ScanResultEvent, which is delivered to setData when
 * onCreate registers with EventBus. setData consumes that event, picks a grid or list layout from
 * the group type, fills the adapter and syncs the select-all box. Every selection change, whether
 * from the select-all box or from a single item, is posted back as a SelectChangedEvent with the
 * group type and the box mode. A scroll listener keeps the floating header's title and offset in
 * step with the rows beneath it.
 */
package com.ralrobex.wechat.ui;

import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.androidx.BaseActivity3;
import app.androidx.FileItem;
import app.androidx.FileListAdapter;
import app.androidx.GridSpacingDecoration;
import app.androidx.ImmersiveHelper;
import app.androidx.KeepAnnotation;
import app.androidx.MediaPreviewBuilder;
import app.androidx.PreviewAnimType;
import app.androidx.ScanGroup;
import app.androidx.ScanResultEvent;
import app.androidx.ScanType;
import app.androidx.SelectChangedEvent;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrobex.wechat.ui.widget.SelectBoxView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

// 扫描垃圾结果页面
@KeepAnnotation
public class WxResultActivity extends BaseActivity3 {

    private static final String TAG = "WxResultActivity";

    private RecyclerView recyclerView;
    private TextView titleView;
    private View headView;
    private SelectBoxView selectBox;
    private GridLayoutManager gridLayoutManager;
    private TextView checkedView;
    private FileListAdapter adapter;
    /**
     * Group type of the shown data. It starts at 1 and is overwritten by applyType when setData
     * runs, so the select and click handlers see the real type only after data arrives.
     */
    private int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveHelper.setTranslucent(this, null);
        ImmersiveHelper.setFullScreen(this);
        setContentView(R.layout.wx_activity_wxresult);
        findViewById(R.id.iv_wx_scan_back).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view);
        titleView = findViewById(R.id.title_head);
        headView = findViewById(R.id.head);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row touching the top edge names the current section, and its content
                // description becomes the header title. The text is set only when it differs, so
                // repeated scroll callbacks do not reapply the same title.
                View view = recyclerView.findChildViewUnder(0, 0);
                if (view != null && view.getContentDescription() != null && !TextUtils.equals(titleView.getText(), String.valueOf(view.getContentDescription()))) {
                    titleView.setText(String.valueOf(view.getContentDescription()));
                }
                // The child just below the floating head pushes it up (tag 2) or resets it (tag 3)
                View view2 = recyclerView.findChildViewUnder(0, titleView.getHeight() + 1);
                if (view2 != null && view2.getTag() != null) {
                    int position = (int) view2.getTag();
                    boolean onScreen = view2.getTop() > 0;
                    if (position == 2) {
                        if (onScreen) {
                            // Pulls the head up by the amount of overlap. With a head 120 px tall
                            // and the row's top at 80 px, the translation is -40 px, so the next
                            // section row appears to push the head off screen.
                            int dealtY = view2.getTop() - headView.getMeasuredHeight();
                            headView.setTranslationY(dealtY);
                        } else {
                            headView.setTranslationY(0);
                        }
                    } else if (position == 3) {
                        headView.setTranslationY(0);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        selectBox = findViewById(R.id.select_all);
        checkedView = findViewById(R.id.checked);
        checkedView.setOnClickListener(v -> onBackPressed());
        // Toggles between mode 1 (all selected) and mode 0 (none), and a partial mode 2 also goes
        // to 1. The confirm view is enabled only while something is selected, and the new mode is
        // pushed to the adapter and posted so the scan page can update this group.
        selectBox.setOnClickListener(v -> {
            if (selectBox.getMode() == 1) {
                selectBox.setMode(0);
                checkedView.setSelected(false);
                checkedView.setEnabled(false);
            } else {
                selectBox.setMode(1);
                checkedView.setSelected(true);
                checkedView.setEnabled(true);
            }
            adapter.selectAll(selectBox.getMode() == 1);
            EventBus.getDefault().post(new SelectChangedEvent(type, selectBox.getMode()));
        });
        // Registration comes after every view is found, because a pending sticky ScanResultEvent
        // can be delivered to setData during this call, and setData uses recyclerView, selectBox
        // and checkedView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setData(ScanResultEvent event) {
        // Consumes the sticky event so it is shown only once. When no sticky event is left, the
        // page closes instead of rendering.
        ScanResultEvent stickyEvent = EventBus.getDefault().removeStickyEvent(ScanResultEvent.class);
        if (stickyEvent == null) {
            finish();
            return;
        }
        ScanGroup group = event.getGroup();
        // applyType also stores the group type in the type field, which the click handlers below
        // rely on.
        boolean isGridStyle = applyType(group);
        if (isGridStyle) {
            // Image and video groups use four columns per row. Title items span the whole row, so
            // each section heading starts a new row and each content cell takes one column.
            gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItems().get(position).isTitle()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        TextView title = findViewById(R.id.tv_wx_result_title);
        ScanType scanType;
        // Maps the numeric group type 0 to 10 onto the ScanType that supplies the page title, and
        // any other value falls back to CACHE.
        switch (group.getType()) {
            case 0:
                scanType = ScanType.JUNK;
                break;
            case 1:
                scanType = ScanType.CACHE;
                break;
            case 2:
                scanType = ScanType.SMALL_APP;
                break;
            case 3:
                scanType = ScanType.CHAT_PIC;
                break;
            case 4:
                scanType = ScanType.CHAT_VOICE;
                break;
            case 5:
                scanType = ScanType.CHAT_VIDEO;
                break;
            case 6:
                scanType = ScanType.SAVE_VIDEO;
                break;
            case 7:
                scanType = ScanType.SAVE_PIC;
                break;
            case 8:
                scanType = ScanType.SAVE_FILE;
                break;
            case 9:
                scanType = ScanType.EMOJI;
                break;
            case 10:
                scanType = ScanType.BIG_FILE;
                break;
            default:
                scanType = ScanType.CACHE;
        }
        title.setText(scanType.titleRes);
        adapter = new FileListAdapter(this, isGridStyle, group.getType());
        // A single item check first recomputes the box mode from the adapter's selection, so the
        // posted mode matches the new count.
        adapter.setCheckListener(item -> {
            updateCheckState();
            EventBus.getDefault().post(new SelectChangedEvent(type, selectBox.getMode()));
        });
        adapter.setOnItemClickListener((file, position, holder) -> {
            if (!file.isTitle()) {
                // Types 5 and 6 open a zoom preview that plays the file in a full-size VideoView.
                // Types 3, 7 and 9 open a still preview, and clicks in other types do nothing.
                if (type == 6 || type == 5) {
                    new MediaPreviewBuilder(this)
                        .path(file.getFile().getAbsolutePath())
                        .startView(holder.getStartView())
                        .thumb(holder.thumbView)
                        .animType(PreviewAnimType.ZOOM)
                        .showOverlay(true)
                        .videoContent(() -> {
                            VideoView videoView = new VideoView(this);
                            videoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
                            videoView.setBackgroundColor(Color.BLACK);
                            return videoView;
                        })
                        .bindPanel((panel, pos) -> panel.load(file.getFile().getAbsolutePath()))
                        .onBind((holder1, panel, overlayView) -> {
                            // Fills the full-size VideoView created by videoContent. Once the
                            // video is prepared, its black background turns transparent and the
                            // thumbnail panel and overlay are hidden, so the playing video shows
                            // through.
                            VideoView videoView = (VideoView) holder1.getContentView();
                            videoView.setVideoURI(Uri.fromFile(file.getFile()));
                            videoView.setOnPreparedListener(mp -> {
                                videoView.setBackgroundColor(Color.TRANSPARENT);
                                panel.setVisibility(View.GONE);
                                overlayView.setVisibility(View.GONE);
                            });
                            videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> false);
                            videoView.start();
                        })
                        .onRelease(holder1 -> ((VideoView)holder1.getContentView()).suspend())
                        .show();
                } else if (type == 3 || type == 7 || type == 9 || type == 5) {
                    new MediaPreviewBuilder(this)
                        .path(file.getFile().getAbsolutePath())
                        .startView(holder.getStartView())
                        .thumb(holder.thumbView)
                        .showOverlay(true)
                        .bindPanel((panel, pos) -> panel.load(file.getFile().getAbsolutePath()))
                        .show();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        List<FileItem> data = group.getDisplayItems();
        // Items are set after the adapter is attached. updateCheckState runs last so the box
        // reflects any items that arrive already selected.
        adapter.setItems(data);
        updateCheckState();
    }

    /**
     * Derives the box mode from the selection count. It is 0 when nothing is selected, 1 when the
     * count equals the adapter's content count, and 2 otherwise, so 3 of 10 selected gives mode 2.
     * An empty list gives mode 0 because the zero check comes first. The confirm view is enabled
     * in modes 1 and 2.
     */
    private void updateCheckState() {
        if (adapter.getSelectedItems().size() == 0) {
            selectBox.setMode(0);
            checkedView.setSelected(false);
            checkedView.setEnabled(false);
        } else if (adapter.getSelectedItems().size() == adapter.getContentCount()) {
            selectBox.setMode(1);
            checkedView.setSelected(true);
            checkedView.setEnabled(true);
        } else {
            selectBox.setMode(2);
            checkedView.setSelected(true);
            checkedView.setEnabled(true);
        }
    }

    /**
     * Records the group type and reports whether it is shown as a grid, which is true only for
     * types 3, 5, 6, 7 and 9.
     */
    private boolean applyType(ScanGroup group) {
        type = group.getType();
        return group.getType() == 3 || group.getType() == 5 || group.getType() == 6 || group.getType() == 7 || group.getType() == 9;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any ScanResultEvent still held as sticky, so a later page does not receive stale
        // data, and then stops receiving events.
        ScanResultEvent stickyEvent = EventBus.getDefault().getStickyEvent(ScanResultEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        EventBus.getDefault().unregister(this);
    }
}
