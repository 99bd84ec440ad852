/*
 * Shows one row per ScanGroup in a RecyclerView, followed by a single footer row. While a group's
 * state is 1 its row shows a progress spinner. Once every group has state 2, each row switches to
 * a done layout with the selected size and a select box, and rows other than types 0, 1 and 2 open
 * details through the ItemClickListener. Tapping a select box selects or clears all non-deleted
 * files of the group, reports this to the SelectionListener and redraws the row. updateItem and
 * updateItemState change a group in place, found by its type, and refresh only that row.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrobex.wechat.ui.widget.SelectBoxView;

import java.util.ArrayList;
import java.util.List;

public final class WxMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "WxMainAdapter";

    /**
     * Must differ from 0, the view type returned for every group row.
     */
    public static final int TYPE_FOOTER = -100;

    /**
     * setItems stores the list as given and getItems returns it as is, so changes made to it
     * elsewhere show up at the next bind.
     */
    private List<ScanGroup> items = new ArrayList<>();


    @Nullable
    private ItemClickListener<ScanGroup> itemClickListener;

    public WxMainAdapter(Context context) {
    }

    public List<ScanGroup> getItems() {
        return items;
    }

    /**
     * Finds the first group with the same type and copies state, counts, files, sizes and select
     * mode onto that existing object; a type not in the list changes nothing.
     */
    public void updateItem(ScanGroup scanInfo) {
        for (int i = 0; i < getItems().size(); i++) {
            ScanGroup group = getItems().get(i);
            if (group.getType() == scanInfo.getType()) {
                group.setState(scanInfo.getState());
                group.setFileCount(scanInfo.getFileCount());
                group.setFiles(scanInfo.getFiles());
                group.setTotalSize(scanInfo.getTotalSize());
                group.setSelectMode(scanInfo.getSelectMode());
                group.setSelectedSize(scanInfo.getSelectedSize());
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * The value is stored as the group's select mode, which onBindViewHolder reads for the select
     * box and icon state.
     */
    public void updateItemState(int type, int state) {
        for (int i = 0; i < getItems().size(); i++) {
            if (type == getItems().get(i).getType()) {
                getItems().get(i).setSelectMode(state);
                notifyItemChanged(i);
                return;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // parent while the RecyclerView adds the view itself.
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(
                    LayoutInflater.from(
                            viewGroup.getContext()
                    ).inflate(
                            R.layout.wx_item_footer, viewGroup, false
                    )
            );
        } else {
            return new ItemHolder(
                    LayoutInflater.from(
                            viewGroup.getContext()
                    ).inflate(
                            R.layout.wx_item_main_list, viewGroup, false
                    )
            );
        }
    }

    //判断是否所有分组都已扫描完成
    private boolean allSelected() {
        // An empty list returns true; the result depends on every group, not only on the row being
        // bound.
        for (ScanGroup group : getItems()) {
            if (group.getState() != 2) {
                return false;
            }
        }
        return true;
    }

    //标记选中项所占存储空间的大小
    private void bindSelectedSize(ScanGroup item, TextView selectSizeView) {
        // Sums only files that are selected and not deleted, e.g. selected sizes 100 and 250 plus
        // a selected but deleted 40 give 350. A zero sum puts the view in its unselected state
        // with the none-selected text.
        selectSizeView.setTag(item.getType());
        long size = 0;
        selectSizeView.setText("");
        for (FileItem file : item.getFiles()) {
            if (file.isSelected() && !file.isDeleted()) {
                size += file.getSize();
            }
        }
        if (size == 0) {
            selectSizeView.setSelected(false);
            selectSizeView.setText(selectSizeView.getContext().getString(R.string.wx_none_select));
            return;
        }
        selectSizeView.setSelected(true);
        selectSizeView.setText(FileSizeFormatter.formatSizeCompact(size).toString());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder has nothing to bind.
        if (!(viewHolder instanceof ItemHolder)) {
            return;
        }
        ItemHolder holder = (ItemHolder) viewHolder;
        final ScanGroup item = getItems().get(holder.getAdapterPosition());
        // State 1 shows the spinner and hides the done layout; any other state shows the finished
        // icon, and the done layout may replace it further down.
        if (item.getState() == 1) {
            holder.loadedView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.doneLayout.setVisibility(View.GONE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.loadedView.setVisibility(View.VISIBLE);
        }
        ScanType type;
        // Maps the group's integer type to a ScanType in declaration order, so 0 is JUNK and 10 is
        // BIG_FILE; unknown types fall back to CACHE's resources.
        switch (item.getType()) {
            case 1:
                type = ScanType.CACHE;
                break;
            case 2:
                type = ScanType.SMALL_APP;
                break;
            case 3:
                type = ScanType.CHAT_PIC;
                break;
            case 4:
                type = ScanType.CHAT_VOICE;
                break;
            case 5:
                type = ScanType.CHAT_VIDEO;
                break;
            case 6:
                type = ScanType.SAVE_VIDEO;
                break;
            case 7:
                type = ScanType.SAVE_PIC;
                break;
            case 8:
                type = ScanType.SAVE_FILE;
                break;
            case 9:
                type = ScanType.EMOJI;
                break;
            case 10:
                type = ScanType.BIG_FILE;
                break;
            case 0:
                type = ScanType.JUNK;
                break;
            default:
                type = ScanType.CACHE;
        }
        holder.typeTips.setText(FileSizeFormatter.formatSizeCompact(item.getTotalSize()).toString());
        holder.typeTipsHint.setText(type.tipsRes);
        holder.typeTipsHint.setTextColor(holder.itemView.getResources().getColor(type.tipsColorRes));
        // Types 0, 1 and 2 hide the arrow with INVISIBLE, which keeps its space in the layout.
        holder.arrowView.setVisibility(
                item.getType() == ScanType.CACHE.ordinal() ||
                        item.getType() == ScanType.JUNK.ordinal() || item.getType() == ScanType.SMALL_APP.ordinal() ?
                        View.INVISIBLE : View.VISIBLE
        );
        holder.typeTitle.setText(type.titleRes);
        holder.typeIcon.setImageResource(type.iconRes);
        holder.typeIconForeground.setImageResource(type.selectedIconRes);
        // Holders are recycled, so the tint is cleared explicitly when the category has none;
        // otherwise a previous row's tint would remain.
        if (type.tintRes > 0) {
            ImageViewCompat.setImageTintList(
                    holder.typeIcon, ColorStateList.valueOf(
                            holder.itemView.getResources().getColor(type.tintRes)
                    )
            );
            ImageViewCompat.setImageTintList(
                    holder.typeIconForeground, ColorStateList.valueOf(
                            holder.itemView.getResources().getColor(type.tintRes)
                    )
            );
        } else {
            ImageViewCompat.setImageTintList(holder.typeIcon, null);
            ImageViewCompat.setImageTintList(holder.typeIconForeground, null);
        }
        // Rows become interactive only once every group is done; until then both the row and the
        // select box are made non-clickable.
        if (allSelected()) {
            holder.doneLayout.setVisibility(View.VISIBLE);
            holder.loadedView.setVisibility(View.GONE);
            holder.loadingView.setVisibility(View.GONE);
            bindSelectedSize(item, holder.selectSize);
            holder.selectBox.setMode(item.getSelectMode());
            holder.itemView.setClickable(true);
            holder.selectBox.setClickable(true);
            //不可查看详情（垃圾，缓存，小程序）
            if (item.getType() == ScanType.JUNK.ordinal() || item.getType() == ScanType.CACHE.ordinal() || item.getType() == ScanType.SMALL_APP.ordinal()) {
                // These types get only the select box; the row itself stops reacting to taps.
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setClickable(true);
                //查看详情
                holder.itemView.setOnClickListener(
                        v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(
                                        item,
                                        holder.getAdapterPosition(),
                                        holder
                                );
                            }
                        }
                );
            }
            //点击选项框
            holder.selectBox.setOnClickListener(
                    v -> {
                        // Mode 1 switches to 0 and clears the selection; any other mode becomes 1
                        // and selects every non-deleted file. Calling onBindViewHolder directly
                        // redraws this holder at once without notifying the adapter.
                        if (holder.selectBox.getMode() == 1) {
                            item.setSelectMode(0);
                            setItemsSelected(false, item);
                            onBindViewHolder(holder, position);
                            return;
                        }

                        if (item.getType() == 1 || item.getType() == 0 || item.getType() == 2) {
                            item.setSelectMode(1);
                            setItemsSelected(true, item);
                            onBindViewHolder(holder, position);
                            return;
                        }

                        ScanGroup group = getItems().get(position);
                        group.setSelectMode(1);
                        setItemsSelected(true, group);
                        onBindViewHolder(holder, position);
                    }
            );
        } else {
            holder.itemView.setClickable(false);
            holder.selectBox.setClickable(false);
        }

        // The icon's selected state, and the chosen-state icon laid over it, follow the select
        // mode: any non-zero mode shows it.
        holder.typeIcon.setSelected(item.getSelectMode() != 0);
        if (holder.typeIcon.isSelected()) {
            holder.typeIconForeground.setVisibility(View.VISIBLE);
        } else {
            holder.typeIconForeground.setVisibility(View.GONE);
        }
    }

    //设置子项选择状态
    private void setItemsSelected(boolean selected, ScanGroup item) {
        // Deleted files keep their flag. The listener is called once per call with the new flag,
        // not once per file.
        for (FileItem file : item.getFiles()) {
            if (!file.isDeleted()) {
                file.setSelected(selected);
            }
        }
        if (null != selectionListener) {
            selectionListener.onSelectionChanged(selected);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every index inside the list is a group row of type 0; the index equal to the list size
        // is the footer.
        if (position < items.size()) {
            return 0;
        } else {
            return TYPE_FOOTER;
        }
    }


    @Override
    public int getItemCount() {
        // The extra item is the footer, so an empty list still shows one row.
        return items.size() + 1;
    }


    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setItems(List<ScanGroup> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(@NonNull ItemClickListener<ScanGroup> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public final class ItemHolder extends RecyclerView.ViewHolder {

        private ProgressBar loadingView;
        private View loadedView;
        private TextView typeTitle;
        private TextView typeTips;
        private TextView typeTipsHint;
        private ImageView typeIcon;
        private ImageView typeIconForeground;
        private SelectBoxView selectBox;
        private View doneLayout;
        private View arrowView;
        private TextView selectSize;

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.wx_scan_loading);
            loadedView = itemView.findViewById(R.id.iv_wx_scan_loaded);
            typeTitle = itemView.findViewById(R.id.tv_wx_svan_type_title);
            typeTips = itemView.findViewById(R.id.tv_wx_scan_type_tips);
            typeTipsHint = itemView.findViewById(R.id.tv_wx_scan_type_tips_hint);
            typeIcon = itemView.findViewById(R.id.ic_wx_scan_type);
            typeIconForeground = itemView.findViewById(R.id.ic_wx_scan_type_foreground);
            selectBox = itemView.findViewById(R.id.ic_wx_scan_select);
            doneLayout = itemView.findViewById(R.id.ll_wx_scan_done);
            arrowView = itemView.findViewById(R.id.iv_wx_scan_arrow);
            selectSize = itemView.findViewById(R.id.tv_wx_scan_select_size);
        }
    }

    public final class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Nullable
    private SelectionListener selectionListener;

    /**
     * Told whenever a select box selects or clears a group's files; while it is null, nothing is
     * told.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isSelected);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }
}
