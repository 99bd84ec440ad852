/*
 * Adapts a list of AppGroups to an expandable list, with one header row per group showing its name
 * and one child row per app. Each child row shows the app icon, name, total size, an optional
 * running label and a check tick drawn from the item's selected flag. Taps on the tick are passed
 * to the OnCheckListener together with the group position, child position and item, and the
 * listener decides what changes.
 */
package app.androidx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

public final class FrequencyListAdapter extends ExpandableGroupAdapter<AppGroup> {
   /**
    * Read during every child bind, so a change shows only on rows drawn after it.
    */
   private boolean showRunningState;
   private OnCheckListener listener;

   public FrequencyListAdapter(List<AppGroup> items, Context context) {
      super(items, context);
   }

   @Override
   public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      AppGroup group = this.items.get(groupPosition);
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.appmanager_frequency_listview_group, (ViewGroup)null);
      }

      View fakeContent = convertView.findViewById(R.id.fake_content);
      // The top-rounded background is applied on every bind, whether the header view is new or
      // recycled.
      fakeContent.setBackgroundResource(R.drawable.common_list_item_round_rect_top_selector);
      TextView name = (TextView)convertView.findViewById(R.id.title);
      name.setText(group.getName());
      return convertView;
   }

   @Override
   public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      AppGroup group = this.items.get(groupPosition);
      AppItem item = group.getItem(childPosition);
      AppItemInfo appInfo = item.getAppInfo();
      item.getBackup();
      View convertView1;
      AppItemViewHolder viewHolder;
      // The holder is built by hand here, and batteryBar is never looked up, so it stays null in
      // rows made by this adapter.
      if(convertView == null) {
         viewHolder = new AppItemViewHolder();
         convertView1 = this.inflater.inflate(R.layout.appmanager_listview_item, (ViewGroup)null);
         viewHolder.icon = (ImageView)convertView1.findViewById(R.id.icon);
         viewHolder.name = (TextView)convertView1.findViewById(R.id.name);
         viewHolder.runningOrStop = (TextView)convertView1.findViewById(R.id.running_or_stop);
         viewHolder.space = (TextView)convertView1.findViewById(R.id.space);
         viewHolder.unit = (TextView)convertView1.findViewById(R.id.unit);
         viewHolder.checkTick = (ImageView)convertView1.findViewById(R.id.check_tick);
         viewHolder.checkHorizontal = (CheckBox)convertView1.findViewById(R.id.check_horizontal);
         convertView1.setTag(viewHolder);
      } else {
         // A recycled child view must carry the AppItemViewHolder tag set in the branch above.
         viewHolder = (AppItemViewHolder)convertView.getTag();
         convertView1 = convertView;
      }


      ImageLoader2.getInstance().loadIcon(appInfo.getPackageName(), viewHolder.icon);

      viewHolder.name.setText(appInfo.getAppName());
      // The size shown is code, cache and data added together; for example 10,485,760 + 2,097,152
      // + 3,145,728 = 15,728,640 bytes, which FileSizeFormatter splits into separate value and
      // unit text.
      long codeSize = appInfo.getCodeSize() + appInfo.getCacheSize() + appInfo.getDataSize();
      FileSizeFormatter.FormattedSize sizeString = FileSizeFormatter.formatSize(codeSize);
      viewHolder.space.setText(String.valueOf(sizeString.value));
      viewHolder.unit.setText(String.valueOf(sizeString.unit));
      if(this.showRunningState) {
         viewHolder.runningOrStop.setVisibility(View.VISIBLE);
         // The label is made visible again here because a recycled row may have been hidden by the
         // not-running branch; stopped apps get empty grey text and a hidden label.
         if(item.getAppInfo().isRunning()) {
            viewHolder.runningOrStop.setText(this.context.getString(R.string.app_manager_running));
            viewHolder.runningOrStop.setTextColor(this.context.getResources().getColor(R.color.common_dialog_green));
            viewHolder.runningOrStop.setVisibility(View.VISIBLE);
         } else {
            viewHolder.runningOrStop.setText("");
            viewHolder.runningOrStop.setTextColor(this.context.getResources().getColor(R.color.common_dialog_grey));
            viewHolder.runningOrStop.setVisibility(View.GONE);
         }
      } else {
         viewHolder.runningOrStop.setVisibility(View.GONE);
      }

      if(item.isSelected()) {
         viewHolder.checkTick.setImageResource(R.drawable.common_select_all);
      } else {
         viewHolder.checkTick.setImageResource(R.drawable.common_select_empty);
      }

      // A new listener is attached on each bind so a recycled row reports its current positions
      // and item, not those of the row it last showed.
      viewHolder.checkTick.setOnClickListener(new FrequencyListAdapter.ChildClickListener(groupPosition, childPosition, item));
      viewHolder.checkTick.setTag(R.id.checkbox_tag_mixbean, item);
      return convertView1;
   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      // Every child can be selected, so child clicks reach the list's child click handling.
      return true;
   }

   public void setShowRunningState(boolean showRunningState) {
      this.showRunningState = showRunningState;
   }

   /**
    * Must be set before any tick is tapped, because ChildClickListener calls it without a null
    * check.
    */
   public void setListener(OnCheckListener listener) {
      this.listener = listener;
   }

   /**
    * Captures the group position, child position and item at bind time and forwards them unchanged
    * when the tick is clicked.
    */
   public final class ChildClickListener implements View.OnClickListener {
      private int position;
      private int childPosition;
      private AppItem appItem;

      public ChildClickListener(int groupPosition, int childPosition, AppItem appItem) {
         this.position = groupPosition;
         this.childPosition = childPosition;
         this.appItem = appItem;
      }

      @Override
      public void onClick(View view) {
         FrequencyListAdapter.this.listener.onCheck(this.position, this.childPosition, this.appItem);
      }
   }
}
