/*
 * Base of the list entries. It fixes an entry's kind in the constructor, keeps an optional name,
 * and leaves size and title to subclasses.
 */
package app.androidx;

public abstract class CleanEntry {
    public CleanEntry(CleanEntryType type) {
        mType = type;
    }

    /**
     * Set only by the constructor. getType is final, so subclasses cannot change what isItem and
     * isSubItem report.
     */
    private CleanEntryType mType;

    public final CleanEntryType getType() {
        return mType;
    }

    /**
     * Null until setName is called; the constructor does not set it.
     */
    private String mName;

    public String getName() {
        return mName;
    }
    public void setName(String name) {
        mName = name;
    }

    public boolean isItem() {
        return mType.equals(CleanEntryType.ITEM);
    }

    public boolean isSubItem() {
        return mType.equals(CleanEntryType.SUB_ITEM);
    }

    public abstract void setSize(long size);
    public abstract void setTitle(String title);
    public abstract long getSize();
    public abstract String getTitle();
}
