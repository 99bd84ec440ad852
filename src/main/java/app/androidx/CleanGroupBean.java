/*
 * Holds one expandable group of a cleaning list: its category, expanded and visible flags, child
 * sub-items and a selection state of all, some or none. The state changes only through the setters
 * or through updateSelectState, which recomputes it from the children's checked flags. It does not
 * follow changes to the children by itself, so callers must call updateSelectState after such
 * changes.
 */
package app.androidx;

import com.alterel.booster.clean.scan.app.GroupSelectBox.SelectState;

import java.util.ArrayList;
import java.util.List;

public abstract class CleanGroupBean extends CleanEntry {

    private CleanCategory type2;
    /**
     * A new group reads as none selected until a setter or updateSelectState changes it.
     */
    private SelectState selectState = SelectState.NONE_SELECTED;
    private boolean expanded;
    private boolean visible = false;
    protected ArrayList<CleanSubItemBean> children = new ArrayList<CleanSubItemBean>();

    public CleanGroupBean(CleanCategory type) {
        super(CleanEntryType.ITEM);
        type2 = type;
    }

    public void setAllSelected(boolean checked){
        selectState = checked ? SelectState.ALL_SELECTED :
                SelectState.NONE_SELECTED;
    }

    public SelectState getSelectState() {
        return selectState;
    }

    public void setSelectState(SelectState selectState) {
        this.selectState = selectState;
    }

    /**
     * Uses the passed state, not the current one: ALL_SELECTED gives NONE_SELECTED, while
     * NONE_SELECTED or MULT_SELECTED give ALL_SELECTED.
     */
    public void toggleSelectState(SelectState oldState) {
        setSelectState(oldState == SelectState.ALL_SELECTED ? SelectState.NONE_SELECTED : SelectState.ALL_SELECTED);
    }

    public boolean isAllSelected() {
        return selectState.equals(SelectState.ALL_SELECTED);
    }

    public boolean isNoneSelected() {
        return selectState.equals(SelectState.NONE_SELECTED);
    }

    public boolean isMultiSelected() {
        return selectState.equals(SelectState.MULT_SELECTED);
    }

    /**
     * With no children the state is left as it was. Example: checks true, false give
     * MULT_SELECTED; true, true give ALL_SELECTED; false, false give NONE_SELECTED.
     */
    public void updateSelectState() {
        if (children.isEmpty()) {
            return ;
        }

        boolean allSelected = true,
                hasSelected = false;
        for (CleanSubItemBean item : children) {
            allSelected = allSelected && item.isChecked();
            hasSelected = hasSelected || item.isChecked();
        }

        if (allSelected) {
            setSelectState(SelectState.ALL_SELECTED);
        } else if (hasSelected) {
            setSelectState(SelectState.MULT_SELECTED);
        } else {
            setSelectState(SelectState.NONE_SELECTED);
        }
    }

    public abstract String getPath();

    public abstract void setPath(String path);

    public abstract List<String> getPaths();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public CleanCategory getType2() {
        return type2;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the live list, so changes made by the caller alter this group.
     */
    public ArrayList<CleanSubItemBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CleanSubItemBean> children) {
        this.children = children;
    }

    public void addChild(CleanSubItemBean child) {
        children.add(child);
    }

    public void removeChild(CleanSubItemBean child) {
        children.remove(child);
    }
}
