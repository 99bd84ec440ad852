package app.androidx;

/**
 * Holds one AppSizeInfo, set in the constructor and never reassigned.
 */
public final class AppSizeInfoContainer {
    private AppSizeInfo packageSize;

    public AppSizeInfoContainer(final AppSizeInfo packageSize) {
        this.packageSize = packageSize;
    }

    public AppSizeInfo getPackageSize() {
        return this.packageSize;
    }
}
