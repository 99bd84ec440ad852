/*
 * RecyclerView adapter over FileGroup sections of FileItem. The inherited positions list maps each
 * adapter position to a group index, plus a child index for content rows, and view type 0 marks
 * group headers. Headers show the group title and child count. Content rows reuse one layout that
 * switches between a thumbnail grid cell and a list row by gridMode. Selection lives on each
 * FileItem and is mirrored in selectedItems, which setData, selectAll and the checkbox clicks keep
 * in step. Each toggle is reported through GroupCheckListener, and toggleGroup flips a group's
 * expanded flag and redraws all rows.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分组文件适配器
 * <p>
 * 本适配器支持三种视图模式：
 * <ul>
 *   <li>标题行：显示分组名称与数量</li>
 *   <li>网格展示：显示缩略图、大小及勾选框</li>
 *   <li>列表展示：展示文件名、图标、大小及勾选框</li>
 * </ul>
 * 同时提供选择状态管理与全选、切换等通用工具方法。
 * </p>
 */
public final class GroupedFileAdapter extends BaseGroupAdapter<String, FileItem, RecyclerView.ViewHolder> {

    private GroupCheckListener checkListener;
    private boolean gridMode;
    private int sourceType;
    /**
     * Returned as-is by getSelectedItems, so callers hold the live list.
     */
    private List<FileItem> selectedItems = new ArrayList<>();

    /**
     * 构造函数，指定是否为网格视图与数据源类型
     *
     * @param gridMode   是否以网格展示
     * @param sourceType 来源类型，用于选择图标等
     */
    public GroupedFileAdapter(boolean gridMode, int sourceType) {
        this.gridMode = gridMode;
        this.sourceType = sourceType;
    }

    public void toggleGroup(int index) {
        // Any position in a group, header or child, toggles that whole group.
        int groupIndex = positions.get(index).getGroupIndex();
        FileGroup<String, FileItem> g = groups.get(groupIndex);
        g.setExpanded(!g.isExpanded());
        // Full refresh, since expanding or collapsing changes how many rows follow.
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<FileGroup<String, FileItem>> data) {
        // The selection is rebuilt from the incoming items' flags before the base class takes the
        // data.
        this.selectedItems.clear();
        for (FileGroup<String, FileItem> g : data) {
            List<FileItem> list = g.getChildren();
            for (FileItem item : list) {
                if (item.isSelected()) {
                    this.selectedItems.add(item);
                }
            }
        }
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 is the header type; every other type uses the content layout.
        if (viewType == 0) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_item_title, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wx_item_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            int groupIndex = positions.get(position).getGroupIndex();
            TitleHolder h = (TitleHolder) holder;
            h.itemView.setTag(groups.get(groupIndex));
            // e.g. a group titled "A" with 12 children shows "A  (12)".
            h.titleView.setText(groups.get(groupIndex).getTitle() + "  (" + groups.get(groupIndex).getChildren().size() + ")");
        } else {
            int groupIndex = positions.get(position).getGroupIndex();
            int childIndex = positions.get(position).getChildIndex();
            // The child is found through the positions map and then the group's children list.
            final FileItem item = groups.get(groupIndex).getChildren().get(childIndex);
            ContentHolder h = (ContentHolder) holder;

            // The item is tagged on the row view so code holding only the view can reach it.
            h.itemView.setTag(item);
            File file = item.getFile();
            String str_length = FileSizeFormatter.formatSizeCompact(file.length()).toString();
            if (gridMode) {
                h.gridLayout.setVisibility(View.VISIBLE);
                h.linearLayout.setVisibility(View.GONE);
                Glide.with(h.imgView).load(file.getPath()).into(h.imgView);
                h.imgCheckBox.setSelected(item.isSelected());
                h.imgSize.setText(str_length);
                // The play overlay is shown only for sourceType 5 here.
                h.playerView.setVisibility(this.sourceType == 5 ? View.VISIBLE : View.GONE);
            } else {
                h.gridLayout.setVisibility(View.GONE);
                h.linearLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(file.getName())) {
                    h.linearContent.setText(file.getName());
                }
                h.linearCheckBox.setSelected(item.isSelected());
                h.linearFlag.setImageResource(getIconRes(this.sourceType));
                h.linearSize.setText(str_length);
            }
            // Listeners are bound again on each bind and capture this item and position. A click
            // flips the flag, rebinds this row with payload 0, updates selectedItems and reports
            // the new state.
            h.imgCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 选择状态切换
                    boolean newSelected = !item.isSelected();
                    item.setSelected(newSelected);
                    notifyItemChanged(position, 0);
                    if (newSelected) {
                        selectedItems.add(item);
                    } else {
                        // remove drops the first element equal to the item.
                        selectedItems.remove(item);
                    }
                    if (checkListener != null) {
                        checkListener.onGroupCheckChanged(newSelected);
                    }
                }
            });
            h.linearCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean newSelected = !item.isSelected();
                    item.setSelected(newSelected);
                    // 通知RecyclerView刷新该项（payload用于局部刷新）
                    notifyItemChanged(position, 0);
                    if (newSelected) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }
                    if (checkListener != null) {
                        checkListener.onGroupCheckChanged(newSelected);
                    }
                }
            });
        }
    }

    /**
     * 根据来源类型返回对应图标资源 ID。
     *
     * @param mSourceType 当前来源类型
     * @return 图标资源 ID
     */
    private int getIconRes(int mSourceType) {
        // Only sourceType 8 gets the folder icon and every other type the voice icon, the opposite
        // default to FileListAdapter's getIconRes.
        return (mSourceType == 8) ?
                R.drawable.wx_ic_folder :
                R.drawable.wx_ic_voice;
    }

    /**
     * 设置勾选变化监听器。
     *
     * @param listener 勾选变化回调
     */
    public void setCheckListener(GroupCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * 全选或取消全选所有分组内的文件。
     *
     * @param checked 是否选中
     */
    public void selectAll(boolean checked) {
        // Every child of every group is set, collapsed or not; unchecking leaves the list empty.
        this.selectedItems.clear();
        for (FileGroup<String, FileItem> g : groups) {
            for (FileItem item : g.getChildren()) {
                item.setSelected(checked);
                if (checked) {
                    this.selectedItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 返回所有分组中文件数量总和。
     *
     * @return 文件总数
     */
    public int getTotalCount() {
        // Counts children in all groups, whatever their expanded state; headers are not counted.
        int count = 0;
        for (FileGroup<String, FileItem> g : groups) {
            count += g.getChildren().size();
        }
        return count;
    }

    /**
     * 获取当前所有被选中的文件。
     *
     * @return 已选文件列表
     */
    public List<FileItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Holds the views of both the grid and list halves of the content layout, found once so
     * binding needs no lookups.
     */
    static final class ContentHolder extends RecyclerView.ViewHolder {

        private ImageView linearCheckBox;
        private TextView linearContent;
        private ImageView linearFlag;
        private TextView linearSize;
        private View linearLayout;
        private View gridLayout;
        private ImageView imgCheckBox;
        private ImageView imgView;
        private TextView imgSize;
        private ImageView playerView;


        ContentHolder(View view) {
            super(view);
            gridLayout = view.findViewById(R.id.grid_layout);
            // The grid cell height is fixed once per holder at (screen width minus 80 dp) / 3;
            // e.g. a 1080 px screen with a 240 px margin gives 280 px.
            ViewGroup.LayoutParams lp = gridLayout.getLayoutParams();
            int margin = ScreenUtil.dpToPxWithContext(view.getContext(), 80.0F);
            lp.height = (ScreenUtil.getScreenWidthChecked(view.getContext()) - margin) / 3;
            gridLayout.setLayoutParams(lp);
            linearLayout = view.findViewById(R.id.linear_layout);
            linearCheckBox = (ImageView) view.findViewById(R.id.linear_check_box);
            linearContent = (TextView) view.findViewById(R.id.linear_content);
            linearFlag = (ImageView) view.findViewById(R.id.linear_flag);
            linearSize = (TextView) view.findViewById(R.id.linear_size);

            imgView = (ImageView) view.findViewById(R.id.img);
            imgSize = (TextView) view.findViewById(R.id.img_size);
            imgCheckBox = (ImageView) view.findViewById(R.id.img_check_box);
            playerView = (ImageView) view.findViewById(R.id.player);
        }
    }

    /**
     * 用于显示分组标题的 ViewHolder。
     */
    static final class TitleHolder extends RecyclerView.ViewHolder {
        /**
         * Target for the "title  (count)" header text.
         */
        TextView titleView;

        TitleHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_wx_svan_type_title);
        }
    }

    /**
     * 文件勾选状态变化回调接口。
     */
    public interface GroupCheckListener {
        /**
         * 当某个文件被选中/取消选中时触发。
         *
         * @param checked 该文件当前是否被选中
         */
        void onGroupCheckChanged(boolean checked);
    }

}
