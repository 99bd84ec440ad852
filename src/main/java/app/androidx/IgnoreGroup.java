package app.androidx;

import java.util.List;

/**
 * One group of the ignore list: its entries and the clean category that gives its icon and title.
 */
public final class IgnoreGroup extends ItemGroup<IgnoreEntryBase> {
    private final CleanCategory info;

    public IgnoreGroup(List<IgnoreEntryBase> items, CleanCategory info) {
        super(items);
        this.info = info;
    }

    public CleanCategory getInfo() {
        return info;
    }
}
