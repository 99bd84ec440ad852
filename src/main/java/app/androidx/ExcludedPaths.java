package app.androidx;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The shared-storage roots: paths are shown without them, and nothing is cleaned there unless
 * the storage is mounted.
 */
public final class ExcludedPaths {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The primary storage root and the root of every other mounted volume.
     */
    public static Iterable<String> getAll(Context context) {
        Set<String> roots = new LinkedHashSet<>();
        roots.add(Environment.getExternalStorageDirectory().getPath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getPath();
            int index = path.indexOf("/Android/data/");
            roots.add(index > 0 ? path.substring(0, index) : path);
        }
        return roots;
    }
}
