package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 2, the SMALL_APP group; every file in them counts.
 */
public final class VideoScanTask extends FileScanTask {
    public VideoScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
