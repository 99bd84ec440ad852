package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 5, the CHAT_VIDEO group; every file in them counts.
 */
public final class ApkScanTask extends FileScanTask {
    public ApkScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 5;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
