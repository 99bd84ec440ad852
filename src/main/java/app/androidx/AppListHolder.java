package app.androidx;

import java.util.List;

public final class AppListHolder {
    List<AppListItem> items;

    /**
     * Returns null until setItems is called; the list is kept as given.
     */
    public List<AppListItem> getItems() {
        return items;
    }

    public void setItems(List<AppListItem> items) {
        this.items = items;
    }
}
