/*
 * Describes one app cache rule as a checkable APP sub-item: a directory path with its package,
 * title, description, warning level, an age limit in days and counts. containsFile tests whether a
 * file lies under the directory, isOutdated tests whether it is older than the age limit, and
 * getSummary builds the display line from the title and that limit. Child names added with
 * addChildName go into a list that hasChildren checks.
 */
package app.androidx;

import android.content.Context;

import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CleanSubAppCacheBean extends CleanSubItemBean implements Cloneable {

    private String dbKey;
    private String packageName;
    private String path;
    private int textId;
    private String title;
    private String desc;
    private int warnLevel;
    private int daysBefore;
    private int contentType;
    private int version;
    private boolean checked;
    private long size;
    private int folderCount;
    private int fileCount;

    private ArrayList<String> childList = new ArrayList<String>();

    public CleanSubAppCacheBean() {
        super(CleanSubItemType.APP);
    }

    public String getDbKey() {
        return dbKey;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public void addChildName(String name) {
        childList.add(name);
    }

    public List<String> getChildList() {
        return childList;
    }

    public boolean containsFile(File file) {
        String filePath = file.getPath();
        // This is a case-insensitive prefix test of the file's path against this item's path (with
        // one trailing separator removed). An item path of "/sdcard/A/cache" with the file
        // "/sdcard/a/cache/x" gives true.
        return filePath.toLowerCase().startsWith(getNormalizedPath().toLowerCase());
    }

    /**
     * A null file gives false. Otherwise the file's age in milliseconds is compared with
     * daysBefore days. Example: daysBefore 3 gives a limit of 259,200,000 ms, so a file changed
     * four days ago is outdated and one changed two days ago is not. With daysBefore 0, any file
     * changed before now counts. File.lastModified returns 0 for a missing file, so a missing file
     * counts as outdated.
     */
    public boolean isOutdated(File file) {
        boolean result = false;
        if (file != null) {
            long current = System.currentTimeMillis();
            long modified = file.lastModified();
            // The long literal makes the whole product long, so large day counts do not overflow
            // int.
            long delta = daysBefore * (24 * 60 * 60 * 1000L);
            result = (current - modified > delta);
        }
        return result;
    }

    /**
     * Strips at most one trailing separator: "/a/b/" becomes "/a/b", while "/a/b//" becomes
     * "/a/b/". A path without a trailing separator is returned unchanged.
     */
    public String getNormalizedPath() {
        String path = this.path;
        if (this.path.endsWith(File.separator)) {
            path = path.substring(0, this.path.length() - 1);
        }
        return path;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * With a positive daysBefore the summary is the title, a space, the day count, a space and a
     * localized string read through the application context. Zero or a negative value gives the
     * title alone. Example: title "Thumbnails" with 7 days gives "Thumbnails 7 " followed by the
     * resource text.
     */
    public String getSummary(Context context) {
        if (daysBefore > 0) {
            return getTitle() + " " + getDaysBefore() + " "
                    + context.getApplicationContext().getString(R.string.clean_days_ago);
        }

        return getTitle();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public int getDaysBefore() {
        return daysBefore;
    }

    public void setDaysBefore(int daysBefore) {
        this.daysBefore = daysBefore;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Levels below 10 are warnings: 5 gives true, while 10 and above give false.
     */
    @Override
    public boolean isWarning() {
        return this.warnLevel < 10;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    @Override
    public String getName() {
        return this.packageName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public boolean hasChildren() {
        return childList.isEmpty() ? false : true;
    }

    /**
     * 覆写的方法
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * 复制一个结构相同的类。注意：该复制并非深拷贝
     */
    public CleanSubAppCacheBean copy() {
        CleanSubAppCacheBean item = null;
        try {
            item = (CleanSubAppCacheBean) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
        }

        return item;
    }

    @Override
    public String toString() {
        return "CleanSubAppCacheBean{" +
                "mDBKey='" + dbKey + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mPath='" + path + '\'' +
                ", mTextId=" + textId +
                ", mTitle='" + title + '\'' +
                ", mDesc='" + desc + '\'' +
                ", mWarnLv=" + warnLevel +
                ", mDayBefore=" + daysBefore +
                ", mContentType=" + contentType +
                ", mVersion=" + version +
                ", mIsChecked=" + checked +
                ", mSize=" + size +
                ", mFolderCount=" + folderCount +
                ", mFileCount=" + fileCount +
                ", mChildList=" + childList +
                '}';
    }
}
