package app.androidx;

/**
 * Size selected for cleaning in each category, in CleanCategory's order; posted as an event
 * whenever one of them changes.
 */
public enum StatEvents {
    SysCacheSize, AppCacheSize, ResidueFileSize, AdFileSize, TempFileSize, ApkFileSize, MemorySize,
    BigFileSize, BigFolderSize;

    long size;

    public static StatEvents fromCategory(CleanCategory category) {
        return values()[category.ordinal()];
    }

    public static long getTotalSize() {
        long total = 0;
        for (StatEvents event : values()) {
            total += event.size;
        }
        return total;
    }

    public static long getMemorySize() {
        return MemorySize.size;
    }

    static void resetSizes() {
        for (StatEvents event : values()) {
            event.size = 0;
        }
    }
}
