package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 0, the JUNK group; every file in them counts.
 */
public final class ImageScanTask extends FileScanTask {
    public ImageScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
