/*
 * Wraps a running-app record as a memory group, exposing its package name as the path, its label
 * as the title and its memory figure times 1024 as the size. The setters for path, size and title
 * do nothing, so these values always follow the wrapped record.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class CleanMemoryBean extends CleanGroupBean {

    private RunningAppInfo info = null;
    private ArrayList<String> paths = new ArrayList<>();

    public CleanMemoryBean(RunningAppInfo info) {
        super(CleanCategory.MEMORY);

        this.info = info;
    }

    @Override
    public String getPath() {
        return info.packageName;
    }

    @Override
    public void setPath(String path) {

    }

    @Override
    public List<String> getPaths() {
        paths.clear();
        paths.add(getPath());
        return paths;
    }


    @Override
    public String getTitle() {
        if (info != null) {
                return info.label;
        }

        return "";
    }

    @Override
    public long getSize() {
        if (info != null) {
            // Example: a memory figure of 2048 gives a size of 2,097,152.
            return info.memory * 1024L;
        }

        return 0L;
    }

    @Override
    public void setSize(long size) {
    }

    @Override
    public void setTitle(String title) {

    }

    public RunningAppInfo getInfo() {
        return info;
    }

    public void setInfo(RunningAppInfo info) {
        this.info = info;
    }

    public boolean isRecommended() {
        if (info != null) {
            return info.isIgnored;
        }
        return false;
    }
}
