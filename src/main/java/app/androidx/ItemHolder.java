/*
 * Holds one item, given at construction, with no way to replace it afterwards.
 */
package app.androidx;

public final class ItemHolder {
    private RunningAppInfo item;

    public ItemHolder(RunningAppInfo item) {
        this.item = item;
    }

    public RunningAppInfo getItem() {
        return item;
    }
}
