/*
 * A base adapter that feeds a list of ItemGroup objects to an expandable list. Each list entry is
 * a group, and that group's inner items are its children. Row views are built by subclasses
 * through createGroupView and createChildView, which getGroupView and getChildView simply delegate
 * to. The list given to the constructor is kept by reference, so removeItem changes the caller's
 * own list.
 */
package app.androidx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

public abstract class ExpandableGroupAdapter<T extends ItemGroup> extends BaseExpandableListAdapter {
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public ExpandableGroupAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
        // The inflater is looked up once here so that subclasses can reuse it when they build
        // rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).size();
    }

    public T getGroupItem(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getItem(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so an id follows a position rather
     * than a group once groups are removed.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as not selectable.
        return false;
    }

    /**
     * Removes the group found by equals; no refresh of the list view is triggered here.
     */
    public void removeItem(T item) {
        items.remove(item);
    }

    public abstract View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild,
                                         View convertView, ViewGroup parent);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return createGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    /**
     * Applies the shared gray/white selector drawable to the given row; groupPosition is not used.
     */
    public void setItemBackground(int groupPosition, View view) {
        view.setBackgroundResource(R.drawable.common_list_item_gray_white_selector);
    }
}
