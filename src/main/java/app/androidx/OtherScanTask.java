package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 6, the SAVE_VIDEO group; every file in them counts.
 */
public final class OtherScanTask extends FileScanTask {
    public OtherScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 6;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
