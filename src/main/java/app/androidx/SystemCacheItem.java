/*
 * Models one installed app as a cache row whose path is its package name. Its paths and size are
 * gathered fresh from its child cache folders on every call, so the row always matches its current
 * children.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

/**
 * One installed app's cache row: its path is the package name, its cache folders are its
 * sub-items and its size is theirs together.
 */
public final class SystemCacheItem extends AppCacheItem {
    private String packageName;
    private String title;

    public SystemCacheItem(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
        setName(packageName);
    }

    @Override
    public String getPath() {
        return packageName;
    }

    @Override
    public void setPath(String path) {
        packageName = path;
    }

    @Override
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (CleanSubItemBean child : getChildren()) {
            paths.add(child.getPath());
        }
        return paths;
    }

    @Override
    public long getSize() {
        long size = 0;
        for (CleanSubItemBean child : getChildren()) {
            size += child.getSize();
        }
        return size;
    }

    /**
     * The size always comes from the children, so a stored size is ignored. For example, children
     * of 3 and 5 bytes give 8, whatever was set.
     */
    @Override
    public void setSize(long size) {
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
