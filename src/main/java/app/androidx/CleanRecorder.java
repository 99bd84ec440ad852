package app.androidx;

/**
 * Adds up the bytes that the WeChat cleaner reports as cleaned.
 */
public final class CleanRecorder {
    private static final CleanRecorder instance = new CleanRecorder();
    private long cleanedSize;

    public static CleanRecorder getInstance() {
        return instance;
    }

    public synchronized void addCleanedSize(long size) {
        cleanedSize += size;
    }
}
