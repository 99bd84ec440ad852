/*
 * Describes one deep-scan rule and its result for an app. It holds a package, a base path, display
 * text, an age limit in days, a warn level, content type, version, check flag, measured size and
 * counts. Matched child paths go into a list, and found videos and images go into two sets, each
 * reached live through its getter. isUnder and isOlderThan test a folder and a file against the
 * rule, reading the path and day limit set beforehand.
 */
package app.androidx;

import android.content.Context;
import android.text.format.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CleanDeepSubBean extends CleanSubItemBean implements Cloneable {
    /**
     * Kind numbers 0 to 8; no code in this class reads them.
     */
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;

    private String mPackageName;
    private String mPath;

    private int mTextId;
    private String mTitle;
    private String mDesc;

    private int mWarnLv;
    /**
     * Read by isOlderThan as the age limit and by getDisplayTitle for its suffix. Zero or less
     * adds no suffix to the title.
     */
    private int mDayBefore;
    private int mContentType;

    private int mVersion;
    private boolean mIsChecked;

    private long mSize;
    private int mFolderCount;
    private int mFileCount;

    private int mStatu;

    /**
     * Filled only through addChild; unlike the group beans, setPath leaves it alone.
     */
    private ArrayList<String> mChildList = new ArrayList<String>();
    /**
     * Sets drop repeats, so adding the same video or image twice keeps one entry.
     */
    private HashSet<String> mVideoSet = new HashSet<String>();
    private HashSet<String> mImageSet = new HashSet<String>();

    /**
     * Delegates to copyBean, which calls the superclass clone, so this method is not re-entered.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyBean();
    }

    /**
     * Every instance is of sub-item type APP.
     */
    public CleanDeepSubBean() {
        super(CleanSubItemType.APP);
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    /**
     * Stores the path as given, trailing separator included; getFolderPath trims the separator
     * when needed.
     */
    @Override
    public void setPath(String path) {
        mPath = path;
    }

    public void addChild(String path) {
        mChildList.add(path);
    }

    public List<String> getChildList() {
        return mChildList;
    }

    /**
     * Case-insensitive prefix test of this rule's folder path against the folder's path. For
     * example, folder "/sdcard/Android" and path "/SDCARD/android/data/" compare
     * "/sdcard/android/data" with "/sdcard/android" and give true. mPath must be set first.
     */
    public boolean isUnder(File folder) {
        String parent = folder.getPath();
        String subPath = getFolderPath();
        return subPath.toLowerCase().startsWith(parent.toLowerCase());
    }

    /**
     * True when the file's age, now minus its last-modified time, exceeds the day limit. For
     * example, a 3-day limit is 259,200,000 ms, so a file changed 4 days ago passes. A null file
     * gives false. A missing file reports 0 as its modified time and so counts as older. A limit
     * of 0 passes any file changed before now.
     */
    public boolean isOlderThan(File file) {
        if (file != null) {
            //File -> long 默认更改时间单位为毫秒
            long modified = file.lastModified();
            return System.currentTimeMillis() - modified > ((long) getDayBefore()) * DateUtils.DAY_IN_MILLIS;
        }
        return false;
    }

    /**
     * Drops one trailing separator so prefix tests compare plain folder paths. For example,
     * "/sdcard/dir/" gives "/sdcard/dir", while "/sdcard/dir//" keeps one separator. mPath must
     * not be null.
     */
    public String getFolderPath() {
        if (mPath.endsWith(File.separator)) {
            return mPath.substring(0, mPath.length() - 1);
        } else {
            return mPath;
        }
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Appends the day count and the fixed suffix only when the limit is positive. For example,
     * title "Logs" with 7 gives "Logs 7 天前", and with 0 gives just "Logs".
     */
    public String getDisplayTitle(Context context) {
        if (mDayBefore > 0) {
            return getTitle() + " " + getDayBefore() + " 天前";
        } else {
            return getTitle();
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }

    public int getWarnLevel() {
        return mWarnLv;
    }

    public void setWarnLevel(int warnLv) {
        mWarnLv = warnLv;
    }

    /**
     * Reports false for every instance; the warn level is only stored and read back through
     * getWarnLevel.
     */
    @Override
    public boolean isWarning() {
        return false;
    }

    public int getDayBefore() {
        return mDayBefore;
    }

    public void setDayBefore(int dayBefore) {
        mDayBefore = dayBefore;
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public void setSize(long size) {
        mSize = size;
    }

    public String getDescription() {
        return mDesc;
    }

    public void setDescription(String desc) {
        mDesc = desc;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    /**
     * Returns the package name, so the name reported for this entry follows setPackageName.
     */
    @Override
    public String getName() {
        return mPackageName;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    /**
     * Folder and file counts use the same methods as CleanCountable, though this class does not
     * declare that interface.
     */
    public int getFolderCount() {
        return mFolderCount;
    }

    public void setFolderCount(int folderCount) {
        mFolderCount = folderCount;
    }

    public int getFileCount() {
        return mFileCount;
    }

    public void setFileCount(int fileCount) {
        mFileCount = fileCount;
    }

    /**
     * True once addChild has run at least once; setPath does not count.
     */
    public boolean hasChildren() {
        return !mChildList.isEmpty();
    }

    public HashSet<String> getVideoSet() {
        return mVideoSet;
    }

    public void addVideo(String video) {
        mVideoSet.add(video);
    }

    public HashSet<String> getImageSet() {
        return mImageSet;
    }

    public void addImage(String image) {
        mImageSet.add(image);
    }

    public int getStatus() {
        return mStatu;
    }

    public void setStatus(int statu) {
        mStatu = statu;
    }

    /**
     * Copies through the superclass clone. On failure the error is logged and null is returned, so
     * callers must handle null.
     */
    public CleanDeepSubBean copyBean() {
        CleanDeepSubBean newBean = null;
        try {
            newBean = (CleanDeepSubBean) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.error(e);
        }
        return newBean;
    }

    /**
     * Includes the child list and both sets, so its length grows with the scan results.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanDeepSubBean")
                .append("{")
                .append("mPackageName=").append("'").append(mPackageName).append("'")
                .append(", ").append("mPath=").append("'").append(mPath).append("'")
                .append(", ").append("mTextId=").append(mTextId)
                .append(", ").append("mTitle=").append("'").append(mTitle).append("'")
                .append(", ").append("mDesc=").append("'").append(mDesc).append("'")
                .append(", ").append("mWarnLv=").append(mWarnLv)
                .append(", ").append("mDayBefore=").append(mDayBefore)
                .append(", ").append("mContentType=").append(mContentType)
                .append(", ").append("mVersion=").append(mVersion)
                .append(", ").append("mIsChecked=").append(mIsChecked)
                .append(", ").append("mSize=").append(mSize)
                .append(", ").append("mFolderCount=").append(mFolderCount)
                .append(", ").append("mFileCount=").append(mFileCount)
                .append(", ").append("mStatu=").append(mStatu)
                .append(", ").append("mChildList=").append(mChildList)
                .append(", ").append("mVideoSet=").append(mVideoSet)
                .append(", ").append("mImageSet=").append(mImageSet)
                .append("}")
                .toString();
    }
}
