/*
 * Base for the checkable rows inside a group: every instance is built as a SUB_ITEM entry and
 * carries a kind, SYS or APP, which isApp and isSys compare against. Subclasses supply the checked
 * state, the warning flag and the path.
 */
package app.androidx;

public abstract class CleanSubItemBean extends CleanEntry {

    private CleanSubItemType type3;

    private CleanSubItemBean() {
        super(CleanEntryType.SUB_ITEM);
    }

    public CleanSubItemBean(CleanSubItemType type) {
        this();
        this.type3 = type;
    }

    public CleanSubItemType getType3() {
        return type3;
    }

    public void setType(CleanSubItemType type) {
        this.type3 = type;
    }

    public boolean isApp() {
        return type3.equals(CleanSubItemType.APP);
    }

    public boolean isSys() {
        return type3.equals(CleanSubItemType.SYS);
    }

    public abstract boolean isChecked();

    public abstract void setChecked(boolean checked);

    public abstract boolean isWarning();

    public abstract String getPath();

    public abstract void setPath(String path);
}
