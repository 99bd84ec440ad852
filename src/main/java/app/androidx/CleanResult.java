package app.androidx;

/**
 * What the main screen's automatic junk scan found: the total junk size in bytes.
 */
public final class CleanResult {
    private final long size;

    public CleanResult(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
