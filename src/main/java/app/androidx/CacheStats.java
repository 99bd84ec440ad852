package app.androidx;

/**
 * Size of the WeChat cache group (type 1) of the last scan, counting the files still in it.
 */
public final class CacheStats {
    static ScanGroup group;

    public static long totalSize() {
        long size = 0;
        if (group != null) {
            for (FileItem file : group.getFiles()) {
                size += file.isDeleted() ? 0 : file.getSize();
            }
        }
        return size;
    }
}
