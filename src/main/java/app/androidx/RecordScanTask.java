package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 9, the EMOJI group; every file in them counts.
 */
public final class RecordScanTask extends FileScanTask {
    public RecordScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 9;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
