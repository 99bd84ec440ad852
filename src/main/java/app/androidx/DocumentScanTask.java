package app.androidx;

import java.util.List;

/**
 * Scans the paths that WxMediaIndex files under type 3, the CHAT_PIC group; every file in them counts.
 */
public final class DocumentScanTask extends FileScanTask {
    public DocumentScanTask(List<String> paths) {
        super(paths);
    }

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    protected boolean accept(String filename) {
        return true;
    }
}
