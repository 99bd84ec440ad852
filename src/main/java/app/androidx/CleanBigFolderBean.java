/*
 * Describes one large folder or file in the BIG_FOLDER category, with its path, size, title,
 * owning package name and a folder flag. setPath resets the child list to just that path, and
 * getPaths returns that live list. copyBean, used by clone, copies the list so that clones can
 * change their paths independently.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanBigFolderBean extends CleanGroupBean implements Cloneable {
    private String mPath;
    private long mSize;
    private String mTitle;

    private String mPackageName;

    /**
     * Set by callers to tell a folder from a single file; nothing here checks it against the file
     * system.
     */
    private boolean mIsFolder;

    private ArrayList<String> mChildList = new ArrayList<String>();

    /**
     * Delegates to copyBean, which calls the superclass clone, so this method is not re-entered.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyBean();
    }

    public CleanBigFolderBean() {
        super(CleanCategory.BIG_FOLDER);
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public List<String> getPaths() {
        return mChildList;
    }

    /**
     * Resets the list to the new path alone. For example, setPath("/x/big") gives getPaths() ==
     * ["/x/big"].
     */
    @Override
    public void setPath(String path) {
        mChildList.clear();
        mChildList.add(path);

        mPath = path;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public void setSize(long size) {
        mSize = size;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Clones through the superclass, then gives the copy a new list with the same entries. On
     * failure it logs the error and returns null.
     */
    public CleanBigFolderBean copyBean() {
        CleanBigFolderBean newBean = null;
        try {
            newBean = (CleanBigFolderBean) super.clone();

            ArrayList<String> childList = new ArrayList<>();
            childList.addAll(mChildList);
            newBean.mChildList = childList;
        } catch (CloneNotSupportedException e) {
            Logger2.error(e);
        }
        return newBean;
    }

    public boolean isFolder() {
        return mIsFolder;
    }

    public void setFolder(boolean isFolder) {
        mIsFolder = isFolder;
    }

    /**
     * Prints only the scalar fields; the child list is left out.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanBigFolderBean")
                .append("{")
                .append("mPath=").append("'").append(mPath).append("'")
                .append(", ").append("mSize=").append(mSize)
                .append(", ").append("mTitle=").append("'").append(mTitle).append("'")
                .append(", ").append("mPackageName=").append("'").append(mPackageName).append("'")
                .append(", ").append("mIsFolder=").append(mIsFolder)
                .append("}")
                .toString();
    }
}
