/*
 * Inflates one list row layout and holds its icon, name, tick and arrow views so callers can fill
 * them by resource id and then hand the root view to a list or container through getView. The
 * nested builder wraps one such row and chains the same setters. It also remembers whether the
 * tick or arrow was switched on, so that state can be read back later without querying the views.
 */
package app.androidx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.phone.memory.booster.cleaner.R;

public final class AppListItemView {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private ImageView iconView;
    private TextView nameView;
    private ImageView tickView;
    private ImageView arrowView;

    public AppListItemView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the row's root layout params are not resolved against
        // any container until the caller adds the view somewhere.
        this.rootView = this.inflater.inflate(R.layout.appmanager_listview_module_item, null);
        this.iconView = (ImageView)this.rootView.findViewById(R.id.icon);
        this.nameView = (TextView)this.rootView.findViewById(R.id.name);
        this.tickView = (ImageView)this.rootView.findViewById(R.id.check_tick);
        this.arrowView = (ImageView)this.rootView.findViewById(R.id.arrow);
    }

    public void setIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setName(int resId) {
        this.nameView.setText(resId);
    }

    public void setTick(int resId) {
        this.tickView.setImageResource(resId);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tick gives up its space in the row instead of
     * leaving a gap.
     */
    public void setTickVisible(boolean visible) {
        if(visible) {
            this.tickView.setVisibility(View.VISIBLE);
        } else {
            this.tickView.setVisibility(View.GONE);
        }

    }

    /**
     * GONE is used here too, so a hidden arrow takes no space in the row.
     */
    public void setArrowVisible(boolean visible) {
        if(visible) {
            this.arrowView.setVisibility(View.VISIBLE);
        } else {
            this.arrowView.setVisibility(View.GONE);
        }

    }

    public View getView() {
        return this.rootView;
    }


    /**
     * Creates its row in the constructor, so each builder owns exactly one row; both flags start
     * false and only the show methods set them, with no way back to false.
     */
    public static final class AppListItemBuilder {
        private AppListItemView item;
        private boolean tickVisible;
        private boolean arrowVisible;

        public AppListItemBuilder(Context context) {
            item = new AppListItemView(context);
        }

        public boolean isTickVisible() {
            return tickVisible;
        }

        public boolean isArrowVisible() {
            return arrowVisible;
        }

        public AppListItemBuilder setIcon(int resId) {
            item.setIcon(resId);
            return this;
        }

        public AppListItemBuilder setName(int resId) {
            item.setName(resId);
            return this;
        }

        /**
         * Updates both the view and the flag, which keeps isTickVisible in step with what is
         * actually drawn.
         */
        public AppListItemBuilder showTick() {
            item.setTickVisible(true);
            tickVisible = true;
            return this;
        }

        public AppListItemBuilder showArrow() {
            item.setArrowVisible(true);
            arrowVisible = true;
            return this;
        }


        public View getView() {
            return item.getView();
        }
    }
}
