/*
 * Base for typed item groups that carry an optional title and tell the list whether to draw a row
 * as TYPE_ITEM or TYPE_HEADER.
 */
package app.androidx;

import java.util.List;

public abstract class BaseItemAdapter<T> extends ItemGroup<T> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 2;

    private String title;

    protected BaseItemAdapter(List<T> list) {
        super(list);
    }

    public String getTitle() {
        return title;
    }

    /**
     * item view的title
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public abstract int getViewType();

}
