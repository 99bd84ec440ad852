/*
 * Wraps the list of items for one group and gives indexed access and a size. The list is stored by
 * reference, so changes made outside the group show through.
 */
package app.androidx;

import java.util.List;

public class ItemGroup<T> {
    private List<T> items;

    protected ItemGroup(List<T> items) {
        this.items = items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }


}
