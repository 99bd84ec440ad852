/*
 * Represents the system cache as one entry whose title also serves as its path and as its
 * single-element path list. The name is fixed, and the size is stored.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanSysCacheBean extends AppCacheItem {

    private String title;

    private long size;
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    public String getPath() {
        return title;
    }

    @Override
    public void setPath(String path) {
    }

    @Override
    public List<String> getPaths() {
        // The list is cleared and refilled on each call, so it holds only the current title. The
        // same list object is returned every time, and later calls overwrite it.
        paths.clear();
        paths.add(title);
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

    @Override
    public String getName() {
        return "SystemCache";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CleanSysCacheBean [mTitle=" + title + ", mSize="
                + size + ", mPathSet=" + paths + "]";
    }

}
