package app.androidx;

/**
 * Size of the WeChat mini-program group (type 2) of the last scan, counting the files still in it.
 */
public final class SmallAppStats {
    static ScanGroup group;

    public static long totalSize() {
        return group == null ? 0 : group.getRemainingSize();
    }
}
