/*
 * A mutable event that pairs a package name with a long size. Both values come from the
 * constructor and can later be replaced through the setters, and toString prints both.
 */
package app.androidx;

public final class CleanSingleAppCacheScanDoneEvent {
    private String packageName;
    private long size;

    /**
     * No checks are made, so a null package name or a negative size is stored exactly as given.
     */
    public CleanSingleAppCacheScanDoneEvent(String packageName, long size) {

        this.packageName = packageName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "CleanSingleAppCacheScanDoneEvent [PackageName=" + packageName + ", Size=" + size + "]";
    }

}
