package app.androidx;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of items that a BaseGroupAdapter shows under its title row while expanded.
 */
public class FileGroup<K, V> {
    private final K title;
    private final List<V> children;
    private boolean expanded = true;

    public FileGroup(K title, List<V> children) {
        this.title = title;
        this.children = children == null ? new ArrayList<V>() : children;
    }

    public K getTitle() {
        return title;
    }

    public List<V> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
