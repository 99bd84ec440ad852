/*
 * Copies the given items into its own list at construction. getItems hands out that same internal
 * list, not a further copy.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class ItemBucket {
    private final List<RunningAppInfo> items = new ArrayList<RunningAppInfo>();

    public ItemBucket(List<RunningAppInfo> orig) {
        items.addAll(orig);
    }

    public List<RunningAppInfo> getItems() {
        return items;
    }
}
