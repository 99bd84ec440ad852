/*
 * Holds a single public, mutable int index set at construction.
 */
package app.androidx;

public final class IndexHolder {
    public int index = 0;

    public IndexHolder(int index) {
        this.index = index;
    }
}
