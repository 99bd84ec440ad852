/*
 * Wraps an ExpandableListAdapter and forwards every data, id and view call to the delegate, while
 * remembering each group's last known expanded state in a SparseBooleanArray. That state is
 * written from three places: each getGroupView call, onGroupExpanded and onGroupCollapsed.
 * isGroupExpanded reads whichever of these ran last for a position. Observer registration goes
 * straight to the delegate, so data-change notifications come from the wrapped adapter. Recycled
 * group views are made visible again when a tag says their visibility was changed.
 */
package app.androidx;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import com.alterel.phone.memory.booster.cleaner.R;

public final class ExpandStateAdapter extends WrapperExpandableListAdapter {
    private final ExpandableListAdapter delegate;
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    public ExpandStateAdapter(ExpandableListAdapter delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A Boolean true under this tag marks a recycled view whose visibility was changed
            // earlier; it is forced back to VISIBLE so the reused row does not stay hidden.
            Object tag = convertView.getTag(R.id.tag_changed_visibility);
            if (tag instanceof Boolean && (Boolean) tag) {
                // recover the view visibility for reuse exist one.
                convertView.setVisibility(View.VISIBLE);
            }
            // The tag is cleared whatever its value, so a later bind of the same view never
            // restores visibility twice.
            convertView.setTag(R.id.tag_changed_visibility, null);
        }
        // Recording isExpanded on every draw keeps the map in sync even for groups whose expansion
        // changed without an expand or collapse callback reaching this adapter.
        expandedStates.put(groupPosition, isExpanded);
        return delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // The state is stored before forwarding, so code in the delegate's callback already sees
        // the new value through isGroupExpanded.
        expandedStates.put(groupPosition, true);
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        expandedStates.put(groupPosition, false);
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return delegate.getCombinedChildId(groupId, childId);
    }

    /**
     * SparseBooleanArray.get returns false for a position never recorded, so unknown groups read
     * as collapsed.
     */
    public boolean isGroupExpanded(int groupPosition) {
        Boolean expanded = expandedStates.get(groupPosition);
        return expanded != null ? expanded : false;
    }
}
