/*
 * Reports whether the external storage is mounted and how many bytes are free on it for the app,
 * using the storage state string and a StatFs snapshot of its root.
 */
package app.androidx;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * The state and free space of the external storage, where backups are written.
 */
public final class StorageUtils {

    public static final class StorageInfo {
        public long availableSize;
    }

    /**
     * Only the plain mounted state counts, so a read-only mount gives false.
     */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static StorageInfo getStorageInfo(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        StorageInfo info = new StorageInfo();
        info.availableSize = stat.getAvailableBytes();
        return info;
    }
}
