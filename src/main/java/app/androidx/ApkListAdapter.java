/*
 * Feeds a list of scanned APK entries into a ListView, one row per entry showing icon, name,
 * version, installed label, formatted size and a selection tick. getView builds or reuses rows
 * through an ApkViewHolder kept in the view tag. Tapping a tick does not change selection itself.
 * An ApkCheckClickListener forwards action 0, the row position and the entry to the
 * OnItemCheckListener set through setListener, and the tick image is drawn from the entry's
 * isSelected state when the row is next bound.
 */
package app.androidx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

/**
 * 适配apk文件展示
 */
public final class ApkListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<ApkEntry> items;

    private OnItemCheckListener listener;

    public ApkListAdapter(Context context, List<ApkEntry> items) {
        this.context = context;
        // The inflater is created once from the context and reused for every new row.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApkViewHolder viewHolder;
        View view = convertView;
        ApkEntry item = items.get(position);
        // Only a fresh row is inflated and has its child views looked up; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ApkViewHolder();
            view = inflater.inflate(R.layout.appmanager_listview_item, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.versionContainer = view.findViewById(R.id.vertion_and_install_container);
            viewHolder.version = (TextView) view.findViewById(R.id.vertion_name);
            viewHolder.install = (TextView) view.findViewById(R.id.install);
            viewHolder.running = (TextView) view.findViewById(R.id.running_or_stop);
            viewHolder.space = (TextView) view.findViewById(R.id.space);
            viewHolder.unit = (TextView) view.findViewById(R.id.unit);
            viewHolder.checkTick = (ImageView) view.findViewById(R.id.check_tick);
            viewHolder.divider = view.findViewById(R.id.divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ApkViewHolder) view.getTag();
        }

        // Every field is set on each bind because a recycled row still shows the previous entry's
        // values.
        ImageLoader2.getInstance().load(item.getPackageName(), viewHolder.icon);
        viewHolder.name.setText(item.getName());

        viewHolder.versionContainer.setVisibility(View.VISIBLE);
        viewHolder.version.setText("v" + item.getVersionName());
        // Entries that are not installed get an empty label.
        viewHolder.install.setText(item.isInstalled() ? context.getString(R.string.common_installed) : "");

        // The size is split into a number and a unit, shown in separate views.
        FileSizeFormatter.FormattedSize space = FileSizeFormatter.formatSize(item.getSize());
        viewHolder.space.setText(String.valueOf(space.value));
        viewHolder.unit.setText(String.valueOf(space.unit));

        viewHolder.checkTick.setClickable(true);
        // A new listener is attached on every bind so the captured position and entry match the
        // row's current data.
        viewHolder.checkTick.setOnClickListener(new ApkCheckClickListener(0, position, item));
        if (item.isSelected()) {
            viewHolder.checkTick.setImageResource(R.drawable.common_select_all);
        } else {
            viewHolder.checkTick.setImageResource(R.drawable.common_select_empty);
        }

        view.setBackgroundResource(R.drawable.common_list_item_white_selector);
        // Dividers are always hidden in this list.
        viewHolder.divider.setVisibility(View.GONE);

        return view;
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckListener {
        void onCheck(int action, int position, ApkEntry item);
    }

    /**
     * Child views looked up once per inflated row and kept in the row's tag.
     */
    public final class ApkViewHolder {
        public ImageView icon;
        public TextView name;
        public View versionContainer;
        public TextView version;
        public TextView install;
        public TextView running;
        public TextView space;
        public TextView unit;
        public ImageView checkTick;
        public View divider;
    }

    /**
     * Captures action, position and entry at bind time and hands them to the outer adapter's
     * listener on click, so setListener needs to be called before any tick is tapped.
     */
    public final class ApkCheckClickListener implements View.OnClickListener {

        private int action;

        private int position;

        private ApkEntry entry;

        public ApkCheckClickListener(int action, int position, ApkEntry entry) {
            this.action = action;
            this.position = position;
            this.entry = entry;
        }

        @Override
        public void onClick(View v) {
            listener.onCheck(action, position, entry);
        }
    }
}
