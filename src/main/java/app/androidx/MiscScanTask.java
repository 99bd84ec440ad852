package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 10, the BIG_FILE group; every file in them counts.
 */
public final class MiscScanTask extends FileScanTask {
    public MiscScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 10;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
