package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 1, the CACHE group; every file in them counts.
 */
public final class VoiceScanTask extends FileScanTask {
    public VoiceScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
