/*
 * Keeps its own list filled from the given one at construction. getItems returns that internal
 * list, so changes made through it alter the bag.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class ItemBag {
    private final List<RunningAppInfo> items = new ArrayList<RunningAppInfo>();

    public ItemBag(List<RunningAppInfo> list) {
        items.addAll(list);
    }

    public List<RunningAppInfo> getItems() {
        return items;
    }
}
