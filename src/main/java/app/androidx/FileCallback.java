/*
 * Callback receiving one file event with its path, type, file, deletion flag and extra data.
 */
package app.androidx;

import java.io.File;

public interface FileCallback {
    void onFileEvent(String path, int type, File file, boolean toBeDeleted, Object extra);
}
