/*
 * Reads the shared external storage through one StatFs snapshot of its root and returns the free
 * and total byte counts together in an immutable StorageInfo.
 */
package app.androidx;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Free and total bytes of the shared storage.
 */
public final class StorageStats {

    public static StorageInfo getStats(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free counts only the bytes available to apps, so it can be below total minus used.
        return new StorageInfo(stat.getAvailableBytes(), stat.getTotalBytes());
    }

    public static final class StorageInfo {
        private final long freeSize;
        private final long totalSize;

        StorageInfo(long freeSize, long totalSize) {
            this.freeSize = freeSize;
            this.totalSize = totalSize;
        }

        public long getFreeSize() {
            return freeSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
