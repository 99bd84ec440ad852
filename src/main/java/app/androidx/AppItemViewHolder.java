/*
 * Builds or reuses the holder of an app list row so the child views are looked up once per
 * inflated row. With no view to recycle, create inflates the row layout, finds each child view,
 * and stores the holder in the row's tag. With a recycled view, it returns the holder read back
 * from that tag.
 */
package app.androidx;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.booster.appmanager.view.BatteryBar;
import com.alterel.phone.memory.booster.cleaner.R;

public final class AppItemViewHolder {
    /**
     * The inflated row itself; callers return this view to the list when it was newly created.
     */
    public View view;
    public ImageView icon;
    public TextView name;
    public TextView runningOrStop;
    public TextView space;
    public TextView unit;
    public ImageView checkTick;
    public CheckBox checkHorizontal;
    public BatteryBar batteryBar;

    public static app.androidx.AppItemViewHolder create(LayoutInflater inflater, View convertView) {
        AppItemViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new AppItemViewHolder();
            viewHolder.view = inflater.inflate(R.layout.appmanager_listview_item, null);
            viewHolder.icon = (ImageView)viewHolder.view.findViewById(R.id.icon);
            viewHolder.name = (TextView)viewHolder.view.findViewById(R.id.name);
            viewHolder.runningOrStop = (TextView)viewHolder.view.findViewById(R.id.running_or_stop);
            viewHolder.space = (TextView)viewHolder.view.findViewById(R.id.space);
            viewHolder.unit = (TextView)viewHolder.view.findViewById(R.id.unit);
            viewHolder.checkTick = (ImageView)viewHolder.view.findViewById(R.id.check_tick);
            viewHolder.checkHorizontal = (CheckBox)viewHolder.view.findViewById(R.id.check_horizontal);
            viewHolder.batteryBar = (BatteryBar)viewHolder.view.findViewById(R.id.battery);
            viewHolder.view.setTag(viewHolder);
        } else {
            // Casts the tag, so a recycled view must have been built by this method or carry an
            // AppItemViewHolder tag.
            viewHolder = (AppItemViewHolder)convertView.getTag();
        }

        return viewHolder;
    }
}
