/*
 * Copies the given items into its own list. A null argument leaves the list empty instead of
 * failing. The list field is also reachable within the package.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.List;

public final class ItemRoster {
    final List<RunningAppInfo> items = new ArrayList<RunningAppInfo>();

    public ItemRoster(List<RunningAppInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<RunningAppInfo> getItems() {
        return this.items;
    }
}
