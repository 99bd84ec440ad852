/*
 * Binds an expandable list of ignored scan entries, grouped by IgnoreGroup. Group rows show the
 * group's icon and title. Child rows pick their icon, title, subtitle and badge by entry type, and
 * each has a remove button. Tapping it posts a type-specific event through CleanFacade, deletes
 * the entry from its group's list, drops the group once it is empty and refreshes the list. View
 * holders are cached in view tags keyed by layout resource id.
 */
package app.androidx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.clean.scan.app.AppManager;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

/**
 * 垃圾扫描页面，忽略数据列表适配器类
 */
public final class CleanIgnoreListAdapter extends ExpandableGroupAdapter<IgnoreGroup> {

    /**
     * Created from the context in the constructor; used only by the remove buttons.
     */
    private CleanFacade ignoreManager;

    public CleanIgnoreListAdapter(List<IgnoreGroup> groups, Context context) {
        super(groups, context);
        ignoreManager = CleanFacade.newInstance(context);
    }

    @Override
    public View createGroupView(int groupPosition, boolean isFirst, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The tag key is the layout id, so a recycled view from the other layout has no holder
        // here and a fresh row is inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag(R.layout.activity_clean_ignore_list_group);
        }
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_clean_ignore_list_group,
                    parent, false);
            holder.bgView = convertView.findViewById(R.id.clean_ignore_list_group_bg);
            holder.iconView = (ImageView) convertView.findViewById(R.id.clean_ignore_list_group_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.clean_ignore_list_group_title);
            convertView.setTag(R.layout.activity_clean_ignore_list_group, holder);
        }
        IgnoreGroup group = getGroupItem(groupPosition);
        // Only the first group row gets the rounded-top background.
        holder.bgView.setBackgroundResource(groupPosition == 0 ? R.drawable.common_list_item_round_rect_top_selector
                : R.drawable.common_list_item_round_rect_selector);
        holder.iconView.setImageResource(group.getInfo().getIconRes());
        holder.titleView.setText(group.getInfo().getTextId());
        return convertView;
    }

    @Override
    public View createChildView(int groupPosition, int childPosition,
                                boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag(R.layout.activity_clean_ignore_list_item);
        }
        if (holder == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_clean_ignore_list_item,
                    parent, false);
            holder.bgView = convertView.findViewById(R.id.clean_ignore_list_item_bg);
            holder.iconView = (ImageView) convertView.findViewById(R.id.clean_ignore_list_item_icon);
            holder.smallIconView = (ImageView) convertView.findViewById(R.id.clean_ignore_list_item_icon_small);
            holder.titleView = (TextView) convertView.findViewById(R.id.clean_ignore_list_item_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.clean_ignore_list_item_subtitle);
            holder.removeView = (ImageView) convertView.findViewById(R.id.clean_ignore_list_item_remove);
            convertView.setTag(R.layout.activity_clean_ignore_list_item, holder);
        }
        final IgnoreGroup group = getGroupItem(groupPosition);
        final List<IgnoreEntryBase> items = group.getItems();
        final IgnoreEntryBase entry = items.get(childPosition);
        // The last child in a group gets the rounded-bottom background so the group closes
        // visually.
        if (childPosition == items.size() - 1) {
            holder.bgView.setBackgroundResource(R.drawable.common_list_item_round_rect_bottom_selector);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.common_list_item_white_selector);
        }
        // Each branch sets the badge and subtitle visibility itself because a recycled row may
        // still show another entry type's state.
        if (entry instanceof CpuRecord) {
            //加载图标
            CpuRecord ice = (CpuRecord) entry;
            ImageLoader2.getInstance().load(ice.getPackageName(), holder.iconView);
            //加载包名对应的应用名称
            String name = AppManager.getInstance().getAppName(ice.getPackageName());
            // The resolved app name is used only when it is non-empty and differs from the package
            // name; otherwise the entry's own title is shown.
            if(!TextUtils.isEmpty(name) && !name.equals(ice.getPackageName())){
                holder.titleView.setText(name);
            }else{
                holder.titleView.setText(entry.getTitle());
            }
            holder.smallIconView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
        } else if (entry instanceof IgnorePair) {
            IgnorePair pairEntry = (IgnorePair) entry;
            // Pair entries show a dustbin icon with the app icon as a small badge, and the app
            // name, or else the stored subtitle, as the subtitle.
            holder.iconView.setImageResource(R.drawable.clean_ignore_dustbin);
            ImageLoader2.getInstance().load(pairEntry.getPackageName(), holder.smallIconView);
            holder.titleView.setText(pairEntry.getTitle());

            //加载包名对应的应用名称
            String name = AppManager.getInstance().getAppName(pairEntry.getPackageName());
            if(!TextUtils.isEmpty(name) && !name.equals(pairEntry.getPackageName())){
                holder.subtitleView.setText(name);
            }else{
                holder.subtitleView.setText(pairEntry.getSubTitle());
            }
            holder.smallIconView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else if (entry instanceof IgnoreEntry) {
            holder.subtitleView.setVisibility(View.GONE);
            holder.iconView.setImageResource(group.getInfo().getItemIconRes());
            holder.titleView.setText(entry.getTitle());
            holder.smallIconView.setVisibility(View.GONE);
        } else if (entry instanceof BatteryRecord) {
            holder.subtitleView.setVisibility(View.GONE);
            holder.iconView.setImageResource(group.getInfo().getItemIconRes());
            holder.titleView.setText(entry.getTitle());
            holder.smallIconView.setVisibility(View.GONE);
        }

        //移除按钮
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entry instanceof CpuRecord) {
                    ignoreManager.postCpuRecordEvent((CpuRecord) entry);
                } else if (entry instanceof IgnorePair) {
                    ignoreManager.postIgnorePairEvent((IgnorePair) entry);
                } else if (entry instanceof IgnoreEntry) {
                    ignoreManager.postIgnoreEntryEvent((IgnoreEntry) entry);
                } else if (entry instanceof BatteryRecord) {
                    ignoreManager.postBatteryRecordEvent((BatteryRecord) entry);
                }

                // Removes from the list returned by group.getItems(), which the next bind reads
                // again.
                items.remove(entry);

                //移除对应组
                if (items.isEmpty()) {
                    // An emptied group is removed so no header is left without children.
                    removeItem(group);
                }

                //刷新
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Group rows fill only the background, icon and title fields.
     */
    final class ViewHolder {
        private View bgView;
        private ImageView iconView;
        private ImageView smallIconView;
        private TextView titleView;
        private TextView subtitleView;
        private ImageView removeView;
    }

}
