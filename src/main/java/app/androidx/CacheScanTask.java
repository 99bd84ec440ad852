package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 8, the SAVE_FILE group; every file in them counts.
 */
public final class CacheScanTask extends FileScanTask {
    public CacheScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 8;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
