package app.androidx;

/**
 * Size of the WeChat cache group (type 1) of the last scan, counting the files still in it.
 */
public final class CacheStats {
    static ScanGroup group;

    public static long totalSize() {
        return group == null ? 0 : group.getRemainingSize();
    }
}
