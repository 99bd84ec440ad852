/*
 * Describes one residue group: identifiers, package and app names, the paths to clean, size, file
 * and folder counts, file categories, and video and image paths. Paths are kept twice, as one
 * joined string and as a list, and setPath, appendPath and setPaths keep the two in step. copy
 * gives each clone its own collections, so changes to one group's lists and sets do not reach the
 * other.
 */
package app.androidx;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class CleanResidueBean extends CleanGroupBean implements CleanCountable, Cloneable {

    /**
     * Joins paths in the single path string: appending "/b" after "/a" gives "/a;\n/b".
     */
    private static final String ITEM_SEPARATOR = ";\n";

    private String pathId;
    private String dbKey;
    private String packageName;
    /**
     * Starts empty, and setPkgNameSet ignores null, so getPkgNameSet never returns null.
     */
    private HashSet<String> pkgNameSet = new HashSet<>();
    private String appName;
    private String path;
    private ArrayList<String> paths = new ArrayList<>();
    private long size;
    private HashSet<FileCategory> fileTypes = new HashSet<>();
    private int folderCount;
    private int fileCount;
    private HashSet<String> videoSet = new HashSet<>();
    private HashSet<String> imageSet = new HashSet<>();

    public CleanResidueBean() {
        super(CleanCategory.RESIDUE);
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public HashSet<String> getPkgNameSet() {
        return pkgNameSet;
    }

    public void setPkgNameSet(HashSet<String> pkgNameSet) {
        if (pkgNameSet != null) {
            this.pkgNameSet = pkgNameSet;
        }
    }

    public String getDbKey() {
        return dbKey;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    /**
     * Replaces all previous paths: afterwards both the list and the joined string hold just this
     * one value.
     */
    @Override
    public void setPath(String path) {
        paths.clear();
        paths.add(path);

        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    /**
     * 追加残留路径
     * @param path 路径
     */
    public void appendPath(String path) {
        if (TextUtils.isEmpty(this.path)) {
            this.path = path;
        } else {
            this.path += ITEM_SEPARATOR + path;
        }

        paths.add(path);
    }

    /**
     * 设置多个残留路径
     * @param items 多条路径
     */
    public void setPaths(Collection<String> items){
        paths.clear();
        path = "";

        for (String x : items) {
            appendPath(x);
        }
    }

    @Override
    public List<String> getPaths() {
        return paths;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public HashSet<FileCategory> getFileTypes() {
        return fileTypes;
    }

    public void addFileType(FileCategory type) {
        fileTypes.add(type);
    }

    @Override
    public String getTitle() {
        return getAppName();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public int getFolderCount() {
        return folderCount;
    }

    @Override
    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    @Override
    public int getFileCount() {
        return fileCount;
    }

    @Override
    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public HashSet<String> getVideoSet() {
        return videoSet;
    }

    public void addVideo(String video) {
        this.videoSet.add(video);
    }

    public HashSet<String> getImageSet() {
        return imageSet;
    }

    public void addImage(String image) {
        this.imageSet.add(image);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * 复制一个结构相同的类。注意：该复制并非深拷贝
     */
    public CleanResidueBean copy(){
        CleanResidueBean item = null;
        try {
            item = (CleanResidueBean)super.clone();

            ArrayList<String> itemPaths = new ArrayList<>();
            itemPaths.addAll(paths);
            item.paths = itemPaths;

            ArrayList<CleanSubItemBean> childs = new ArrayList<>();
            childs.addAll(children);
            item.children = childs;

            HashSet<FileCategory> itemTypes = new HashSet<>();
            itemTypes.addAll(fileTypes);
            item.fileTypes = itemTypes;

            HashSet<String> itemPkg = new HashSet<>();
            itemPkg.addAll(pkgNameSet);
            item.pkgNameSet = itemPkg;

            HashSet<String> mediaSet = new HashSet<>();
            mediaSet.addAll(videoSet);
            item.videoSet = mediaSet;

            mediaSet = new HashSet<>();
            mediaSet.addAll(imageSet);
            item.imageSet = mediaSet;
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
        }

        return item;
    }

    @Override
    public String toString() {
        return "CleanResidueBean{" +
                "mPathId='" + pathId + '\'' +
                ", mDBKey='" + dbKey + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mPkgNameSet=" + pkgNameSet +
                ", mAppName='" + appName + '\'' +
                ", mPath='" + path + '\'' +
                ", mPathSet=" + paths +
                ", mSize=" + size +
                ", mFileTypeSet=" + fileTypes +
                ", mFolderCount=" + folderCount +
                ", mFileCount=" + fileCount +
                ", mVideoSet=" + videoSet +
                ", mImageSet=" + imageSet +
                '}';
    }
}
