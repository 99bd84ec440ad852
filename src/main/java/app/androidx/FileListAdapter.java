/*
 * Flat RecyclerView adapter over FileItem rows: the layout chooser given to the base class picks a
 * title or content layout per item, and bindItem fills either a square grid cell or a list row
 * depending on gridMode. Selection lives on each FileItem and is mirrored in selectedItems, which
 * checkbox clicks, selectAll and setItems keep in step. FileCheckListener hears each single
 * toggle. Title items are never added to selectedItems.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表适配器
 * <p>
 * 可根据展示风格切换为列表或网格模式，并支持多选。
 * <ul>
 *   <li>标题项：展示标题文字</li>
 *   <li>内容项：展示文件名、图标与大小，可设置勾选状态</li>
 * </ul>
 * </p>
 */
public final class FileListAdapter extends BaseRecyclerAdapter<FileItem> {

    /**
     * Stored as the item view's tag, so code that reads the tag can tell title rows from content
     * rows.
     */
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_CONTENT = 3;

    private boolean gridMode;
    private FileCheckListener checkListener;
    /**
     * Returned as-is by getSelectedItems, so callers see every later change to it.
     */
    private List<FileItem> selectedItems = new ArrayList<>();
    private int sourceType;
    /**
     * Computed once: a 64 dp margin is subtracted from the screen width and the rest split into
     * four; e.g. a 1080 px screen with the margin at 192 px gives 222 px cells.
     */
    private final int itemWidth;

    /**
     * 构造函数，初始化上下文及展示模式。
     *
     * @param context    上下文
     * @param gridMode   是否使用网格布局
     * @param sourceType 来源类型，用于图标选择
     */
    public FileListAdapter(Context context, boolean gridMode, int sourceType) {
        super(context, file -> {
            if (file.isTitle()) {
                return R.layout.wx_item_title;
            } else {
                return R.layout.wx_item_content;
            }
        });
        this.gridMode = gridMode;
        this.sourceType = sourceType;
        itemWidth = (ScreenUtil.getScreenWidthChecked(context) - ScreenUtil.dpToPxWithContext(context, 64.0F)) / 4;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, final FileItem item) {
        // Holders are recycled, so the previous item's state is cleared before binding.
        holder.reset();
        if (item.isTitle()) {
            TextView firstName = (TextView) holder.getView(R.id.tv_wx_svan_type_title);
            firstName.setText(item.getLabel());
            holder.itemView.setTag(TYPE_TITLE);
        } else {
            holder.itemView.setTag(TYPE_CONTENT);
            File file = item.getFile();
            // The file size is read on each bind and formatted once for whichever mode is shown.
            String str_length = FileSizeFormatter.formatSizeCompact(file.length()).toString();

            ImageView image = (ImageView) holder.getView(R.id.img);
            ImageView checkBoxImage = (ImageView) holder.getView(R.id.img_check_box);
            TextView imageSize = (TextView) holder.getView(R.id.img_size);
            ImageView playerButton = (ImageView) holder.getView(R.id.player);

            TextView linearContent = (TextView) holder.getView(R.id.linear_content);
            ImageView linearCheckBox = (ImageView) holder.getView(R.id.linear_check_box);
            ImageView linearFlag = (ImageView) holder.getView(R.id.linear_flag);
            TextView linearSize = (TextView) holder.getView(R.id.linear_size);

            if (gridMode) {
                // The grid cell is forced to an itemWidth by itemWidth square.
                holder.getViewSized(R.id.grid_layout, itemWidth, itemWidth).setVisibility(View.VISIBLE);
                holder.getView(R.id.linear_layout).setVisibility(View.GONE);
                Glide.with(image).load(file.getPath()).into(image);
                holder.thumbView = image;
                checkBoxImage.setSelected(item.isSelected());
                imageSize.setText(str_length);
                // The play overlay is shown only for sourceType 5 or 6.
                playerButton.setVisibility(sourceType == 5 || sourceType == 6 ? View.VISIBLE : View.GONE);
            } else {
                holder.getView(R.id.grid_layout).setVisibility(View.GONE);
                holder.getView(R.id.linear_layout).setVisibility(View.VISIBLE);
                // The name is written only when it is non-empty.
                if (!TextUtils.isEmpty(file.getName())) {
                    linearContent.setText(file.getName());
                }
                linearCheckBox.setSelected(item.isSelected());
                linearFlag.setImageResource(getIconRes(sourceType));
                linearSize.setText(str_length);
            }
            // This listener is bound in both modes, though the grid checkbox is visible only in
            // grid mode. It flips the item's flag, mirrors it on the view and in selectedItems,
            // then reports the new state.
            checkBoxImage.setOnClickListener(view -> {
                item.setSelected(!item.isSelected());
                checkBoxImage.setSelected(item.isSelected());
                if (item.isSelected()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                if (checkListener != null) {
                    checkListener.onCheckChanged(item.isSelected());
                }
            });

            // Same toggle for the list-mode checkbox, so both modes keep selectedItems in step.
            linearCheckBox.setOnClickListener(view -> {
                item.setSelected(!item.isSelected());
                linearCheckBox.setSelected(item.isSelected());
                if (item.isSelected()) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                if (checkListener != null) {
                    checkListener.onCheckChanged(item.isSelected());
                }
            });
        }

        // The label serves as the accessibility description for both title and content rows.
        holder.itemView.setContentDescription(item.getLabel());

    }

    /**
     * 根据来源类型返回对应图标资源 ID。
     *
     * @return 图标资源 ID
     */
    private int getIconRes(int mSourceType) {
        // Only sourceType 4 gets the voice icon; every other type gets the folder icon.
        return (mSourceType == 4) ?
                R.drawable.wx_ic_voice :
                R.drawable.wx_ic_folder;
    }

    /**
     * 设置文件项勾选变化监听器。
     *
     * @param listener 勾选回调
     */
    public void setCheckListener(FileCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * 全选或取消全选当前列表项。
     *
     * @param checked 是否选中
     */
    public void selectAll(boolean checked) {
        // Rebuilt from scratch: title rows get the flag too but stay out of the list, and with
        // checked false the list ends empty.
        this.selectedItems.clear();
        for (FileItem item : getItems()) {
            item.setSelected(checked);
            if (checked && !item.isTitle()) {
                this.selectedItems.add(item);
            }
        }
        // Full refresh so every visible checkbox redraws.
        notifyDataSetChanged();
    }

    /**
     * 返回内容项数量（排除标题项）。
     *
     * @return 内容项数量
     */
    public int getContentCount() {
        // Counts title rows and subtracts them from the total; e.g. 2 titles among 10 items give
        // 8.
        int count = 0;
        for (FileItem item : getItems()) {
            if (item.isTitle()) {
                count++;
            }
        }
        return getItems().size() - count;
    }

    @Override
    public void setItems(List<FileItem> data) {
        // The base list is set first, then the selection is rebuilt from the items' own flags, so
        // preselected content items are kept.
        super.setItems(data);
        selectedItems.clear();
        for (FileItem item : data) {
            if (!item.isTitle() && item.isSelected()) {
                selectedItems.add(item);
            }
        }
    }

    /**
     * 返回已选中文件列表。
     *
     * @return 已选项集合
     */
    public List<FileItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * 文件勾选变化回调接口。
     */
    public interface FileCheckListener {
        /**
         * 某个文件被选中/取消选中时回调。
         *
         * @param selected 该文件当前是否被选中
         */
        void onCheckChanged(boolean selected);
    }

}
