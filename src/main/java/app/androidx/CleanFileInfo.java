/*
 * Describes one file found by a scan, under a category the caller chooses. It holds a path, a
 * size, a name that doubles as the title, version data, install, check and backup flags, and a
 * file flag that starts at NORMAL. setPath keeps a one-item path list in step with the path.
 * setAllSelected mirrors the group selection into the check flag.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanFileInfo extends CleanGroupBean {
    private String mPath;
    private long mSize;

    /**
     * Private to this class and reached only through getName2 and setName2, which getTitle and
     * setTitle use.
     */
    private String mName;

    private String mVersionName;
    private int mVersionCode;

    private boolean mIsInstall;
    /**
     * Follows the last setAllSelected call; there is no separate setter.
     */
    private boolean mIsCheck;
    private boolean mIsBackup;

    private ArrayList<String> mChildList = new ArrayList<String>();
    private CleanFileFlag mFileFlag = CleanFileFlag.NORMAL;

    public CleanFileInfo(CleanCategory category) {
        super(category);
    }

    public void setName2(String Name) {
        mName = Name;
    }

    public String getName2() {
        return mName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    public boolean isInstall() {
        return mIsInstall;
    }

    public void setInstall(boolean isInstall) {
        mIsInstall = isInstall;
    }

    public boolean isCheck() {
        return mIsCheck;
    }

    /**
     * Lets the superclass update its own selection first, then records the same value here so that
     * isCheck matches the last call.
     */
    @Override
    public void setAllSelected(boolean isChecked) {
        super.setAllSelected(isChecked);
        mIsCheck = isChecked;
    }

    @Override
    public String getTitle() {
        return getName2();
    }

    @Override
    public void setTitle(String title) {
        setName2(title);
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public void setSize(long totalSize) {
        mSize = totalSize;
    }

    /**
     * Stores the path, then resets the list to hold it alone. For example, "/sdcard/a.apk" gives
     * getPaths() == ["/sdcard/a.apk"].
     */
    @Override
    public void setPath(String path) {
        mPath = path;

        mChildList.clear();
        mChildList.add(path);
    }

    @Override
    public String getPath() {
        return mPath;
    }

    /**
     * Returns the live list, so a caller's changes to it show here.
     */
    @Override
    public List<String> getPaths() {
        return mChildList;
    }

    public boolean isBackup() {
        return mIsBackup;
    }

    public void setBackup(boolean isBackup) {
        mIsBackup = isBackup;
    }

    public CleanFileFlag getFileFlag() {
        return mFileFlag;
    }

    public void setFileFlag(CleanFileFlag flag) {
        mFileFlag = flag;
    }

    /**
     * Leaves out the child list, which holds only mPath.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanFileInfo")
                .append(" [")
                .append("mPath=").append(mPath)
                .append(", ").append("mSize=").append(mSize)
                .append(", ").append("mName=").append(mName)
                .append(", ").append("mVersionName=").append(mVersionName)
                .append(", ").append("mVersionCode=").append(mVersionCode)
                .append(", ").append("mIsInstall=").append(mIsInstall)
                .append(", ").append("mIsCheck=").append(mIsCheck)
                .append(", ").append("mIsBackup=").append(mIsBackup)
                .append(", ").append("mFileFlag=").append(mFileFlag)
                .append("]")
                .toString();
    }
}
