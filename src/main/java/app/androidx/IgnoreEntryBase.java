package app.androidx;

/**
 * One row of clean_ignore_table. The subclass fixes the type; key_1 is what removal matches on.
 */
public abstract class IgnoreEntryBase {
    private final int type;
    private final String title;
    private final String key1;

    protected IgnoreEntryBase(int type, String title, String key1) {
        this.type = type;
        this.title = title;
        this.key1 = key1;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getKey1() {
        return key1;
    }
}
