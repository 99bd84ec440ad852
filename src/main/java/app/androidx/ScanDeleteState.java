/*
 * An enum of scan and delete phases, each carrying a size. The sizes live on the shared constants,
 * so resetSizes zeroes all six at once.
 */
package app.androidx;

/**
 * 扫描与删除的状态
 */
public enum ScanDeleteState {
    SCAN_ING, SCAN_FINISH, SCAN_SUSPEND, DELETE_ING, DELETE_SUSPEND, DELETE_FINISH;

    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 重置占用的空间
     */
    public static void resetSizes() {
        for (ScanDeleteState state : ScanDeleteState.values()) {
            state.setSize(0L);
        }
    }
}
