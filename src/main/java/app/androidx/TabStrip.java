package app.androidx;

/**
 * The tab row of a paged screen: its tabs and the listener told when one is selected.
 */
public final class TabStrip {
    public static final class Tab {
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(Tab tab, int position);
    }
}
