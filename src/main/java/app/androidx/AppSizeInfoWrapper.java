package app.androidx;

/**
 * Wraps one AppSizeInfo; the reference cannot change after construction.
 */
public final class AppSizeInfoWrapper {
    private AppSizeInfo packageSize;

    public AppSizeInfoWrapper(final AppSizeInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppSizeInfo getPackageSize() {
        return this.packageSize;
    }
}
