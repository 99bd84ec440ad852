/*
 * Binds AppItem rows for the app manager list, reusing rows through an AppItemViewHolder stored in
 * the view tag. Three switches set by the host shape each row. mode picks the status line (0
 * hidden, 1 running label, 2 detail text), showSize toggles the formatted size, and showCheckbox
 * chooses between a clickable tick image and a CheckBox. Tick clicks go to an
 * ItemCheckClickListener, which passes action 0, the position and the item to the OnCheckListener,
 * and selection is read back from the item when rows are rebound. Setter changes appear only when
 * rows are next bound.
 */
package app.androidx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.appmanager.view.BatteryBar;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

/**
 * 应用适配器
 */
public final class AppListAdapter extends BaseAdapter {


    // 当前Context
    private Context context;
    // 当前Activity的页面
    private BaseLockFragment host;// 子页面


    // 布局数据
    private List<AppItem> items;

    // app manager 当前模式
    private int mode = 0;
    // 是否显示文件大小
    private boolean showSize = false;
    // 是否显示选择框
    private boolean showCheckbox = false;
    // 监听
    private OnCheckListener listener;

    // 当前选择项
    private int selectedCount;
    private LayoutInflater inflater;

    /**
     * 应用列表适配器的初始化
     *
     * @param host       当前页面
     * @param context    当前Activity的Context
     * @param infoClases 显示类型的应用列表数据
     */
    public AppListAdapter(BaseLockFragment host, Context context, List<AppItem> infoClases) {
        // The list is held by reference, so later changes to it show up on the next bind.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.host = host;
        this.items = infoClases;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItemViewHolder viewHolder;
        View view = convertView;
        // Child views are looked up only when a row is inflated; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            viewHolder = new AppItemViewHolder();
            view = inflater.inflate(R.layout.appmanager_listview_item, null);
            viewHolder.view = view;
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            // 相当于：启动/运行
            viewHolder.runningOrStop = (TextView) view.findViewById(R.id.running_or_stop);
            viewHolder.space = (TextView) view.findViewById(R.id.space);
            viewHolder.unit = (TextView) view.findViewById(R.id.unit);
            viewHolder.checkTick = (ImageView) view.findViewById(R.id.check_tick);
            viewHolder.checkHorizontal = (CheckBox) view.findViewById(R.id.check_horizontal);
            viewHolder.batteryBar = (BatteryBar) view.findViewById(R.id.battery);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AppItemViewHolder) view.getTag();
        }

        AppItem item = items.get(position);

        // 应用图标加载赋值
        ImageLoader2.getInstance().load(item.getPackageName(), viewHolder.icon);

        // 应用名赋值
        viewHolder.name.setText(item.getAppInfo().getName());

        // Each mode sets the visibility of both the status label and the battery bar, since a
        // recycled row may come from another state.
        if (mode == 1) {
            // 显示运行中的运转状态
            viewHolder.runningOrStop.setVisibility(View.VISIBLE);
            viewHolder.batteryBar.setVisibility(View.GONE);
            if (item.getAppInfo().isRunning()) {
                viewHolder.runningOrStop.setText(context.getString(R.string.app_manager_running));
                viewHolder.runningOrStop.setTextColor(context.getResources().getColor(R.color.common_dialog_green));
                viewHolder.runningOrStop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.runningOrStop.setText("");
                viewHolder.runningOrStop.setTextColor(context.getResources().getColor(R.color.common_dialog_grey));
                viewHolder.runningOrStop.setVisibility(View.GONE);
            }
        } else if (mode == 0) {
            // 不显示运行状态
            viewHolder.runningOrStop.setVisibility(View.GONE);
            viewHolder.batteryBar.setVisibility(View.GONE);
        } else if (mode == 2) {
            // Mode 2 turns the app's detail value into display text through ApkUtil and always
            // shows it in grey.
            String detail = ApkUtil.getDetailText(context, item.getAppInfo().getDetail());
            viewHolder.runningOrStop.setText(detail);
            viewHolder.runningOrStop.setTextColor(context.getResources().getColor(R.color.common_dialog_grey));
            viewHolder.runningOrStop.setVisibility(View.VISIBLE);
            viewHolder.batteryBar.setVisibility(View.GONE);
        }
        // 需要显示应用大小
        if (showSize) {
            // The number and unit are shown or hidden together so no lone unit remains.
            viewHolder.space.setVisibility(View.VISIBLE);
            viewHolder.unit.setVisibility(View.VISIBLE);
            // 当前应用大小的信息
            FileSizeFormatter.FormattedSize space = FileSizeFormatter.formatSize(item.getSize());
            viewHolder.space.setText(String.valueOf(space.value));
            viewHolder.unit.setText(String.valueOf(space.unit));
        } else {
            viewHolder.space.setVisibility(View.GONE);
            viewHolder.unit.setVisibility(View.GONE);
        }
        // 选择框是否需要显示
        if (showCheckbox) {
            // The two selection controls read different flags: the tick reflects
            // item.isSelected(), and the CheckBox reflects item.getAppInfo().isChecked(). Only the
            // tick gets a click listener here.
            viewHolder.checkTick.setVisibility(View.VISIBLE);
            viewHolder.checkHorizontal.setVisibility(View.GONE);
            viewHolder.checkTick.setOnClickListener(new ItemCheckClickListener(0, position, item));
            if (item.isSelected()) {
                viewHolder.checkTick.setImageResource(R.drawable.common_select_all);
            } else {
                viewHolder.checkTick.setImageResource(R.drawable.common_select_empty);
            }
            // The item is stored under checkbox_tag_mixbean so code that holds only the tick view
            // can find its item.
            viewHolder.checkTick.setTag(R.id.checkbox_tag_mixbean, item);
        } else {
            viewHolder.checkTick.setVisibility(View.GONE);
            viewHolder.checkHorizontal.setVisibility(View.VISIBLE);
            // 当某个AppInfo的应用信息选定
            if (item.getAppInfo().isChecked()) {
                viewHolder.checkHorizontal.setChecked(true);
            } else {
                viewHolder.checkHorizontal.setChecked(false);
            }
        }

        // The background is reset on every bind so the row keeps the white selector drawable.
        viewHolder.view.setBackgroundResource(R.drawable.common_list_item_white_selector);
        return view;
    }

    /**
     * getView has a branch only for modes 0, 1 and 2.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setShowSize(boolean showSize) {
        this.showSize = showSize;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Built anew on each bind so position and item match the row. Clicks go to the adapter's
     * listener, so setListener needs to be called before ticks are shown.
     */
    public final class ItemCheckClickListener implements View.OnClickListener {
        // 每个应用选择项的具体操作
        private int action;
        // 每个应用选择项的位置
        private int position;
        // 每个应用选择项
        private AppItem item;

        public ItemCheckClickListener(int action, int position, AppItem item) {
            this.action = action;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            listener.onCheck(action, position, item);
        }
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
