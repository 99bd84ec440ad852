package app.androidx;

import android.os.Environment;

/**
 * Where the app manager keeps the backed-up .apk files.
 */
public final class ApkPaths {
    public static final String BACKUP_DIR = Environment.getExternalStorageDirectory().getPath() + "/backup/apps/";
}
