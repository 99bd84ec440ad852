/*
 * Holds an int count set by the constructor and read back through getCount.
 */
package app.androidx;

public final class CountHolder {
    private int count = 2;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
