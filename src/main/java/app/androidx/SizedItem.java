/*
 * A single contract for any object that can report its size as a long.
 */
package app.androidx;

public interface SizedItem {
    /**
     * 获取条目大小
     */
    public long getSize();
}
