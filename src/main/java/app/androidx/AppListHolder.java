/*
 * Plain mutable holder for a list of AppListItemView objects, stored by reference as given.
 */
package app.androidx;

import java.util.List;

public final class AppListHolder {
    List<AppListItemView> items;

    public List<AppListItemView> getItems() {
        return items;
    }

    public void setItems(List<AppListItemView> items) {
        this.items = items;
    }
}
