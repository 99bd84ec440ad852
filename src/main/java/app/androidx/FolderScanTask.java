package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 7, the SAVE_PIC group; every file in them counts.
 */
public final class FolderScanTask extends FileScanTask {
    public FolderScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 7;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
