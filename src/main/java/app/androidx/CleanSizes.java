package app.androidx;

/**
 * Size found by the scan in each category, in CleanCategory's order; posted as an event whenever
 * one of them changes.
 */
public enum CleanSizes {
    SYS_CACHE, APP_CACHE, RESIDUE, AD, TEMP, APK, MEMORY, BIG_FILE, BIG_FOLDER;

    private long size;

    public static CleanSizes getSize(CleanCategory category) {
        return values()[category.ordinal()];
    }

    public long getSize() {
        return size;
    }

    void setSize(long size) {
        this.size = size;
    }

    static void resetSizes() {
        for (CleanSizes sizes : values()) {
            sizes.size = 0;
        }
    }
}
