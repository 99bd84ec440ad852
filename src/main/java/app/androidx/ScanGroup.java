package app.androidx;

import java.util.ArrayList;
import java.util.List;

/**
 * One scan category of the WeChat cleaner: its type (a ScanType ordinal), scan state (1 scanning,
 * 2 done), files and selection mode (0 none, 1 all, 2 some).
 */
public final class ScanGroup {
    private final int type;
    private int state;
    private String scanPath;
    private List<FileItem> files = new ArrayList<>();
    private int fileCount;
    private long totalSize;
    private int selectMode;
    private long selectedSize;

    public ScanGroup(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getScanPath() {
        return scanPath;
    }

    public void setScanPath(String scanPath) {
        this.scanPath = scanPath;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    /**
     * Also sets the file count and the total size from the files.
     */
    public void setFiles(List<FileItem> files) {
        this.files = files;
        fileCount = files.size();
        totalSize = 0;
        for (FileItem file : files) {
            totalSize += file.getSize();
        }
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
    }

    /**
     * The size of the files not yet deleted.
     */
    public long getRemainingSize() {
        long size = 0;
        for (FileItem file : files) {
            size += file.isDeleted() ? 0 : file.getSize();
        }
        return size;
    }

    public int getSelectedCount() {
        int count = 0;
        for (FileItem file : files) {
            if (file.isSelected() && !file.isDeleted()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Selects or clears the whole group and every file in it.
     */
    public void setSelected(boolean selected) {
        selectMode = selected ? 1 : 0;
        for (FileItem file : files) {
            file.setSelected(selected);
        }
    }

    /**
     * The files under a title item for each run of files with the same label.
     */
    public List<FileItem> getDisplayItems() {
        List<FileItem> items = new ArrayList<>();
        String label = null;
        for (FileItem file : files) {
            if (!file.getLabel().equals(label)) {
                label = file.getLabel();
                items.add(new FileItem(label));
            }
            items.add(file);
        }
        return items;
    }
}
