package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 4, the CHAT_VOICE group; every file in them counts.
 */
public final class ArchiveScanTask extends FileScanTask {
    public ArchiveScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 4;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
