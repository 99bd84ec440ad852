/*
 * One expandable group of clean entries, tied to a category, with a title, a three-way select
 * state, a default-check flag and an expanded flag. The select state is set directly, toggled from
 * a given state, or recomputed by selectAll and deselectAll from the item entries' own states.
 * Total size and the default-check flag come from CleanSizes and CleanDefaults by category.
 * onExpanded depends on refreshDefaultChecked having run, since mDefaultChecked starts false.
 * findByCategory picks a group out of a list.
 */
package app.androidx;

import android.content.Context;

import com.alterel.booster.clean.scan.app.GroupSelectBox;

import java.util.List;

public final class CleanGroup extends ItemGroup<CleanEntry> {
    /**
     * Starts with nothing selected.
     */
    public CleanGroup(List<? extends CleanEntry> items, CleanCategory category, String title) {
        this(items, category, title, GroupSelectBox.SelectState.NONE_SELECTED, 0);
    }

    /**
     * Takes the title from the category's string resource through the context.
     */
    public CleanGroup(Context context, List<? extends CleanEntry> items, CleanCategory category) {
        this(items, category, context.getString(category.getTextId()),
                GroupSelectBox.SelectState.NONE_SELECTED, 0);
    }

    public CleanGroup(List<? extends CleanEntry> items,
            CleanCategory category,
            String title,
            GroupSelectBox.SelectState state,
            long size) {
        // The unchecked cast lets a list of any CleanEntry subtype be handed to the base as a
        // List<CleanEntry>.
        super((List<CleanEntry>) items);

        mCategory = category;
        mTitle = title;
        mState = state;
    }

    private CleanCategory mCategory;

    private String mTitle;

    private GroupSelectBox.SelectState mState;

    private boolean mDefaultChecked;

    private boolean mExpanded;

    public String getTitle() {
        return mTitle;
    }

    public GroupSelectBox.SelectState getSelectState() {
        return mState;
    }

    public void setSelectState(GroupSelectBox.SelectState state) {
        mState = state;
    }

    /**
     * Works from the state passed in, not the stored one. ALL_SELECTED gives NONE_SELECTED, and
     * NONE_SELECTED or MULT_SELECTED gives ALL_SELECTED.
     */
    public void toggleSelectState(GroupSelectBox.SelectState currentState) {
        GroupSelectBox.SelectState nextState = currentState == GroupSelectBox.SelectState.ALL_SELECTED
                ? GroupSelectBox.SelectState.NONE_SELECTED
                : GroupSelectBox.SelectState.ALL_SELECTED;

        setSelectState(nextState);
    }

    /**
     * Asks each item entry to refresh its own state before the group state is recomputed.
     */
    public void selectAll() {
        updateSelection(true);
    }

    /**
     * Recomputes the group state from the item entries as they stand, without refreshing them.
     */
    public void deselectAll() {
        updateSelection(false);
    }

    //根据各子项的选中状态计算整个分组的选中状态
    private void updateSelection(boolean shouldSelect) {
        // hasAll stays true only while every item entry is all-selected. hasNone turns true once
        // any item entry has something selected.
        boolean hasAll = true, hasNone = false;

        // Only entries of type ITEM count, and each is cast to CleanGroupBean; sub-items are
        // skipped.
        for (CleanEntry entry : getItems()) {
            if (entry.isItem()) {
                CleanGroupBean child = (CleanGroupBean) entry;
                if (shouldSelect) {
                    child.updateSelectState();
                }

                if (child.isAllSelected()) {
                    hasAll = hasAll && true;
                } else {
                    hasAll = false;
                }

                if (child.isNoneSelected()) {
                    hasNone = hasNone && true;
                } else {
                    hasNone = true;
                }
            }
        }

        // All items fully selected, or no items at all, gives ALL_SELECTED. Otherwise, any item
        // with a selection gives MULT_SELECTED, and none gives NONE_SELECTED. For example, items
        // that are all, part and none selected give MULT_SELECTED.
        if (hasAll) {
            setSelectState(GroupSelectBox.SelectState.ALL_SELECTED);
        } else if (hasNone) {
            setSelectState(GroupSelectBox.SelectState.MULT_SELECTED);
        } else {
            setSelectState(GroupSelectBox.SelectState.NONE_SELECTED);
        }
    }

    public boolean isAllSelected() {
        return mState == GroupSelectBox.SelectState.ALL_SELECTED;
    }

    /**
     * Reads the size recorded for the category, not a sum over this group's entries.
     */
    public long getTotalSize() {
        return CleanSizes.getSize(mCategory).getSize();
    }

    public CleanCategory getCategory() {
        return mCategory;
    }

    public boolean isDefaultChecked() {
        return mDefaultChecked;
    }

    /**
     * Must run before onExpanded can open the group, since mDefaultChecked starts false and only
     * this method sets it.
     */
    public void refreshDefaultChecked() {
        mDefaultChecked = CleanDefaults.isDefaultChecked(mCategory);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * The group is open in the list: once its wheel has reported the end of its scan, it shows
     * its check box in place of the wheel.
     */
    public void onExpanded() {
        // Opens only when the group is default-checked and the category's residue state is
        // reported. Otherwise mExpanded is left unchanged, and this method never closes the group.
        if (mDefaultChecked && ResidueState.of(mCategory).isReported()) {
            mExpanded = true;
        }
    }

    /**
     * Linear search that returns the first group with an equal category, or null when none matches
     * or the list is empty.
     */
    public static CleanGroup findByCategory(CleanCategory category, List<CleanGroup> entries) {
        CleanGroup groupEntry = null;
        for (CleanGroup entry : entries) {
            if (entry.getCategory().equals(category)) {
                groupEntry =  entry;
                break;
            }
        }
        return groupEntry;
    }
}
