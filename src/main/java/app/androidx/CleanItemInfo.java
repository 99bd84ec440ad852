/*
 * Holds one scanned path with its owning package, size and app label. The ignored flag is inverted
 * by isIncluded, and the file category is derived from the path's file name through
 * FileExtensions.
 */
package app.androidx;

public final class CleanItemInfo {
    /**
     * 所属包名
     */
    public String pkgName;
    public String name;
    /**
     * 待清理路径
     */
    public String path;
    /**
     * 路径大小
     */
    public long size;
    /**
     * 是否忽略
     */
    public boolean ignored;
    /**
     * 对应的APP名称
     */
    public String label;

    /**
     * 是否选中用于清理
     *
     * @return 待清理该条目，返回true，否则返回false
     */
    public boolean isIncluded() {
        return !ignored;
    }

    /**
     * 按路径返回文件分类Key
     */
    public FileCategory getFileKey(){
        return FileExtensions.typeOfFileName(path);
    }
}
