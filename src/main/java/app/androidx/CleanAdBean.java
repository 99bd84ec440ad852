/*
 * Describes one ad-residue group in the AD category: a key, a title, a size, folder and file
 * counts, and its path. setPath keeps the single path and a one-item path list in step, and
 * getPaths hands out that live list. copyBean, reached through clone, gives the copy its own path
 * list, so a later setPath on either object leaves the other alone.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanAdBean extends CleanGroupBean implements CleanCountable, Cloneable {
    private String mDBKey;
    private String mPath;
    /**
     * Holds the one path from the last setPath, or is empty before any call. getPaths returns this
     * same list, not a copy.
     */
    private ArrayList<String> mPathSet = new ArrayList<String>();
    private long mSize;
    private String mTitle;
    private int mFolderCount;
    private int mFileCount;

    /**
     * Routes to copyBean, so both ways of copying give the copy its own path list.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyBean();
    }

    public CleanAdBean() {
        super(CleanCategory.AD);
    }

    public String getDbKey() {
        return mDBKey;
    }

    public void setDbKey(String dbKey) {
        mDBKey = dbKey;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public List<String> getPaths() {
        return mPathSet;
    }

    /**
     * Clearing first means the list never holds more than the latest path. For example,
     * setPath("/a") then setPath("/b") leaves ["/b"].
     */
    @Override
    public void setPath(String path) {
        mPathSet.clear();
        mPathSet.add(path);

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

    @Override
    public int getFolderCount() {
        return mFolderCount;
    }

    @Override
    public void setFolderCount(int folderCount) {
        mFolderCount = folderCount;
    }

    @Override
    public int getFileCount() {
        return mFileCount;
    }

    @Override
    public void setFileCount(int fileCount) {
        mFileCount = fileCount;
    }

    /**
     * Clones through the superclass, then swaps in a fresh list with the same paths so the two
     * beans stop sharing it. If cloning fails, the list step is skipped, the error is logged and
     * null is returned.
     */
    public CleanAdBean copyBean() {
        CleanAdBean newBean = null;
        try {
            newBean = (CleanAdBean) super.clone();

            ArrayList<String> pathSet = new ArrayList<>();
            pathSet.addAll(mPathSet);
            newBean.mPathSet = pathSet;
        } catch (CloneNotSupportedException e) {
            Logger2.error(e);
        }
        return newBean;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanAdBean")
                .append("{")
                .append("mDBKey=").append("'").append(mDBKey).append("'")
                .append(", ").append("mPath=").append("'").append(mPath).append("'")
                .append(", ").append("mPathSet=").append(mPathSet)
                .append(", ").append("mSize=").append(mSize)
                .append(", ").append("mTitle=").append("'").append(mTitle).append("'")
                .append(", ").append("mFolderCount=").append(mFolderCount)
                .append(", ").append("mFileCount=").append(mFileCount)
                .append("}")
                .toString();
    }
}
